/*
 * Clickable text span that parses the wrapped URLSpan's URL into a Uri and passes it to the
 * supplied callback.
 */
package app.ui

import android.net.Uri
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

class UrlClickableSpan(private val onUrlClick: ((Uri) -> Unit), val urlSpan: URLSpan) : ClickableSpan() {
    override fun onClick(view: View) {
        onUrlClick(Uri.parse(urlSpan.url))
    }
}
