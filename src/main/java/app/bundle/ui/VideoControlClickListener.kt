/*
 * Performs one video control for a BundleFragment, chosen by action at construction. Action 0
 * stops playback and goes back, and action 1 reloads the bundle's intro video. Action 2 starts
 * playback and hides the divider, and any other value pauses playback and shows the divider. The
 * fragment's isStopped flag records whether the user paused.
 */
package app.bundle.ui

import android.view.View
import com.fenrolor.content.ui.bundle.BundleFragment

class VideoControlClickListener(private val fragment: BundleFragment, private val action: Int) : View.OnClickListener {

	override fun onClick(view: View) {
		when(action)  {
			0 -> {
				fragment.stopPlayback()

				fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
			}
			1 -> {
				val binding = fragment.binding!!

				fragment.isStopped = false

				fragment.showPlaceholder()

				binding.summary.visibility = View.VISIBLE

				binding.videoPlayer.apply {
					// Stopping first drops any clip already playing before the intro path is set.
					stopPlayback()
					setVideoPath(fragment.bundle.url_intro)
					requestFocus()
				}
			}
			2 -> {
				val binding = fragment.binding!!

				if (!binding.videoPlayer.isPlaying) {
					val binding = fragment.binding!!

					binding.videoPlayer.start()

					fragment.isStopped = false

					binding.divider.visibility = View.GONE
				}
			}
			else -> {
				val binding = fragment.binding!!

				if (binding.videoPlayer.isPlaying) {
					val binding = fragment.binding!!

					binding.videoPlayer.pause()

					fragment.isStopped = true

					binding.divider.visibility = View.VISIBLE
				}
			}
		}
	}

}
