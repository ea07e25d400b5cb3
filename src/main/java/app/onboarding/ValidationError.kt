package app.onboarding

import android.content.Context
import androidx.annotation.StringRes
import com.fenrolor.cherry.R

/**
 * Why the entered credentials were refused, with the text shown at the input.
 */
enum class ValidationError(@StringRes val textId: Int) {
    EMPTY_NAME(R.string.error_empty_name),
    INVALID_EMAIL(R.string.error_invalid_email),
    LOGIN_FAILED(R.string.error_login_failed),
    PASSWORD_TOO_SHORT(R.string.error_password_too_short);

    fun asString(context: Context): String = context.getString(textId)
}
