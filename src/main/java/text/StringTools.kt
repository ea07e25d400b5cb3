package text

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Text of the analysis screen's subscription button: the string's markup made into styling. */
object StringTools {
    fun transform(text: String): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
