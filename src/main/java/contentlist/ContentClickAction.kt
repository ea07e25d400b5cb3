package contentlist

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.navigation.InsightsOrigin
import app.ui.SubscriptionNavigator
import app.video.args.ActionToVideoPlayerArgs
import com.fenrolor.content.data.models.ContentVideo
import com.fenrolor.content.ui.video.VideoFragment

/**
 * The video screen's play button (kind 2): an unlocked video opens the player, which asks for the
 * confirmation at its end; a locked one opens the subscription flow instead.
 */
class ContentClickAction(
    private val kind: Int,
    private val fragment: VideoFragment,
    private val video: ContentVideo,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!fragment.locked) {
            NavHostFragment.findNavController(fragment).navigate(ActionToVideoPlayerArgs(video.url_hls, video.id, true))
        } else {
            (fragment.injectedService as SubscriptionNavigator).launchSubscriptionFlow(fragment.requireContext(), InsightsOrigin.LIBRARY)
        }
    }
}
