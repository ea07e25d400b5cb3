/*
 * Plays a video from a URL argument in a VideoView and records when the screen's view was created.
 * When playback completes it either navigates to confirmation with the content id, video type and
 * the start and end times in milliseconds, or pops the back stack. The listeners are attached
 * before the path is set so preparation and completion are handled.
 */
package com.fenrolor.content.ui.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.video.args.ActionVideoPlayerToConfirmationArgs
import app.video.args.VideoPlayerFragmentArgs
import com.fenrolor.content.R
import com.fenrolor.content.data.models.ContentType
import com.fenrolor.content.ui.base.BaseContentFragment

/**
 * Plays the video of [VideoPlayerFragmentArgs.getVideoUrl]; at its end the confirmation screen
 * opens when the arguments ask for it, else the player closes.
 */
class VideoPlayerFragment : BaseContentFragment() {

    private val args by navArgs<VideoPlayerFragmentArgs>()

    private var startTime = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.content_video_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken when the view is created, so the session length passed at completion also counts
        // the time spent preparing the video.
        startTime = System.currentTimeMillis()
        val player = view.findViewById<VideoView>(R.id.video_player_view)
        // Playback starts only once the player reports it is prepared.
        player.setOnPreparedListener { player.start() }
        player.setOnCompletionListener {
            // contentId is asserted non-null here, so arguments that ask for confirmation without
            // a content id throw a NullPointerException at completion.
            if (args.showConfirmationDialog) {
                findNavController().navigate(
                    ActionVideoPlayerToConfirmationArgs(args.contentId!!, ContentType.VIDEO.type, startTime, System.currentTimeMillis())
                )
            } else {
                findNavController().popBackStack()
            }
        }
        // Set after both listeners so the prepared callback is already in place when loading
        // finishes.
        player.setVideoPath(args.videoUrl)
        player.requestFocus()
    }
}
