package util

import android.view.View
import android.widget.ImageView
import app.imaging.RoundedCornersTransform
import com.fenrolor.content.data.models.ContentItem
import com.squareup.picasso.Picasso

/**
 * What the content cards share: the lock overlay and the thumbnail.
 */
object CardBindingHelper {
    /**
     * The lock overlay shows on locked items only.
     */
    fun visibilityOf(item: ContentItem): Int = if (item.locked) View.VISIBLE else View.GONE

    /**
     * A blank url clears the image, so a recycled card does not keep the last item's one.
     */
    fun loadImage(url: String?, imageView: ImageView) {
        if (!url.isNullOrBlank()) {
            Picasso.get().load(url).fit().centerCrop().into(imageView)
        } else {
            Picasso.get().cancelRequest(imageView)
            imageView.setImageDrawable(null)
        }
    }

    /**
     * As above, with the image's corners rounded by [radius] pixels inside a [margin] pixel inset.
     */
    fun loadImage(url: String?, imageView: ImageView, radius: Int, margin: Int) {
        if (!url.isNullOrBlank()) {
            Picasso.get().load(url).fit().centerCrop().transform(RoundedCornersTransform(radius, margin)).into(imageView)
        } else {
            Picasso.get().cancelRequest(imageView)
            imageView.setImageDrawable(null)
        }
    }
}
