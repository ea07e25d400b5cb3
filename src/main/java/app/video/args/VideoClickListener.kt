/*
 * Dispatches a click by action code: 0 asks the fragment's host activity to go back, and any other
 * code stores a flipped user flag for the fragment's video in the repository.
 */
package app.video.args

import android.view.View
import com.fenrolor.content.ui.video.VideoFragment

class VideoClickListener(
    private val fragment: VideoFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val activity = (fragment.activity)
                if (activity != null) {
                    activity.onBackPressed()
                }
            }
            else -> {
                // The flag is the inverse of the clicked view's selected state, so a selected view
                // stores false; a null view throws here.
                val value = !view!!.isSelected
                val videoViewModel = fragment.videoViewModel
                val videoId = fragment.videoId
                videoViewModel.repository.setUserItemFlag(videoId, value)
            }
        }
    }
}
