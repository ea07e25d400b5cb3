/*
 * Forwards a banner tap to the banner's close or click callback by action code, doing nothing when
 * that callback is unset; unknown codes act as clicks.
 */
package app.fenmetix

import android.view.View

import com.fenrolor.cherry.ui.fenmetix.IvyStickyBannerView

class StickyBannerClickListener (
  private val banner: IvyStickyBannerView,
  private val action: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (action) {
      ACTION_CLOSE -> banner.onCloseListener?.invoke()
      ACTION_CLICK -> banner.onClickListener?.invoke()
      else -> banner.onClickListener?.invoke()
    }
  }

  companion object {
    const val ACTION_CLOSE = 0
    const val ACTION_CLICK = 1
  }
}
