/*
 * Renders the period diary report settings from a pair of account state and encryption status. The
 * login type decides whether the email, switch and picker are usable, while encryption decides
 * whether the date row is shown and wired. It also copies the purchase-date flag onto the
 * fragment. Every step writes through fragment.binding, so it must run only while the view exists.
 */
package app.settings.ui

import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.settings.SettingsPeriodDiaryReportFragment
import com.fenrolor.pdcore.repository.EncryptionStatus
import org.joda.time.LocalDate

class PeriodDiaryReportRenderer(private val fragment: SettingsPeriodDiaryReportFragment) : (Any?) -> Unit {
    override fun invoke(i: Any?) {
        @Suppress("UNCHECKED_CAST")
        val pair = i as Pair<AuthState, EncryptionStatus>
        val (state, encryptionStatus) = pair
        val email = state.userEmail ?: fragment.getString(R.string.unknown)
        state.yearOfBirth?.let {
            // The picker minimum is the first month of the birth year, so 1990 gives 1990-01-01.
            // Without a year of birth, the first day of the current month is used.
            fragment.binding!!.picker.setMinValue(LocalDate(it, 1, 1))
        }
            ?: run {
                LocalDate.now().let {
                    fragment.binding!!.picker.setMinValue(LocalDate(it.year, it.monthOfYear, 1))
                }
            }

        // Anonymous users get the sign-in container shown and the toggle and picker disabled.
        val disabled = state.viewUserState == LoginType.ANONYMOUS

        val binding = fragment.binding!!
        binding.buttonLayout.isVisible = disabled

        val desc = if (disabled) {
            fragment.getString(R.string.unknown)
        } else {
            email
        }
        binding.dateText.text = desc
        // Anonymous users see the placeholder in black; others see their email in grey.
        val descTextColor = ContextCompat.getColor(
            fragment.requireContext(),
            if (disabled) R.color.black else R.color.greyscale500,
        )
        binding.dateText.setTextColor(descTextColor)

        binding.reportSwitch.isEnabled = disabled.not()
        binding.picker.isEnabled = disabled.not()
        val highlightedColor = ContextCompat.getColor(
            fragment.requireContext(),
            if (disabled) R.color.black else R.color.green600,
        )
        with(binding.picker.binding.valueText) {
            setTextColor(highlightedColor)
            // The underline flag is OR'd in so the paint's other flags stay as they were.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        fragment.binding!!.reportSwitch.isChecked = state.monthlyPdReportNotification

        val enabled =
            when (encryptionStatus) {
                EncryptionStatus.NotEncrypted,
                EncryptionStatus.Unknown,
                -> false

                EncryptionStatus.Encrypted -> true
            }

        fragment.binding!!.dateLayout.isVisible = enabled

        // Works out as: enabled only for a non-anonymous user whose data is not encrypted.
        fragment.binding!!.button2.isEnabled = when {
            disabled -> false
            enabled -> false
            else -> true
        }

        // The date button gets its listener only while the data is encrypted, matching the shown
        // date row.
        if (enabled) {
            fragment.binding!!.dateButton.setOnClickListener(
                PeriodDiaryReportClickListener(fragment, 2),
            )
        }

        fragment.pendingUpdate = state.todayIsPurchaseDate
    }
}
