package app.links

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Opens a link tapped in a screen's text. Kind 11 is the terms and privacy links of the
 * credentials terms screen; the link opens in the browser.
 */
class DeepLinkHandler(private val fragment: Fragment, private val kind: Int) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
