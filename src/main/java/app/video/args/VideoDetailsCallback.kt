/*
 * Fills the video screen once the video details arrive: the value is taken as a ContentVideo and
 * stored on the fragment, then the thumbnail, title, likes, duration, texts and buttons are bound
 * from it. The play button's label follows the fragment's locked flag, and the like button's
 * selected state follows liked_by_user.
 */
package app.video.args

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.fenrolor.content.data.models.ContentVideo
import com.fenrolor.content.ui.video.VideoFragment
import com.squareup.picasso.Picasso
import contentlist.ContentClickAction

/**
 * Fills the video screen from the combined video details (the code's merged content callback,
 * kind 1).
 */
class VideoDetailsCallback(private val fragment: VideoFragment) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        val video = o as ContentVideo?
        fragment.video = video!!
        val locked = fragment.locked
        // A blank thumbnail URL skips loading, so the thumbnail view keeps whatever it showed
        // before.
        if (video.url_thumb.isNotBlank()) {
            val request = Picasso.get().load(video.url_thumb)
            request.fit()
            request.centerCrop()
            request.error(2131231609)
            request.placeholder(2131231609)
            request.into(fragment.binding.thumbnail as ImageView)
        }
        (fragment.binding.playButton as AppCompatButton).setOnClickListener(ContentClickAction(2, fragment, video))
        fragment.binding.title.text = video.title
        val likesFormat = fragment.getString(2132017347)
        // The like count is put into the format string read just above.
        fragment.binding.likes.text = String.format(likesFormat, video.likes)
        // Duration is shown as digits only
        (fragment.binding.duration as AppCompatTextView).text = Regex("[^0-9]").replace(video.duration, "")
        fragment.binding.shortText.text = video.short
        fragment.binding.description.text = video.description
        (fragment.binding.likeButton as AppCompatImageView).setOnClickListener(VideoClickListener(fragment, 1))
        (fragment.binding.likeButton as AppCompatImageView).isSelected = video.liked_by_user
        // A blank description hides the view, so it takes no space.
        fragment.binding.description.visibility =
            if (video.description.isNotBlank()) View.VISIBLE else View.GONE
        (fragment.binding.playButton as AppCompatButton).text = fragment.getString(
            when (locked) {
                true -> 2132017448
                false -> 2132017441
            }
        )
        // Started last, so the postponed enter transition runs only once every view is filled.
        fragment.startPostponedEnterTransition()
    }
}
