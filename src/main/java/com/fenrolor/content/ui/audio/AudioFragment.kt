/*
 * Plays one audio item in a fragment: the content id comes from the arguments, the view model
 * loads its details, and a single MediaPlayer is driven through IDLE, PLAY and PAUSE states.
 * onViewCreated creates the player and observes the load; each AudioLoaded state fills the text
 * views and passes its state to updatePlaybackState, which prepares, starts or pauses the player
 * and toggles the matching views. Two main-thread handlers split the delayed work: mainHandler
 * starts the postponed enter transition and controlsHandler schedules the player-controls
 * runnable, and clearing one leaves the other's messages alone. Lifecycle hooks pause on stop,
 * resume if playback was running, release the player on destroy and log the time since creation.
 */
package com.fenrolor.content.ui.audio

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import app.layoutbinding.ContentBinding
import app.playback.AudioControlListener
import app.playback.ContentBackPressedCallback
import app.playback.PlaybackAction
import app.playback.ContentState
import app.playback.ContentViewModel
import app.playback.MediaCompletionListener
import app.playback.MediaPreparedListener
import app.playback.ProgressUpdateRunnable
import app.seekbar.SeekBarChangeListener
import app.settings.ui.FunctionObserver
import app.viewtree.GlobalLayoutListener
import com.fenrolor.content.R
import com.fenrolor.content.data.models.ContentAudio
import com.fenrolor.content.ui.base.BaseContentFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.viewModel

class AudioFragment : BaseContentFragment() {

    val mainHandler = Handler(Looper.getMainLooper())
    private val controlsHandler = Handler(Looper.getMainLooper())
    var contentId = ""

    /**
     * Captured when the instance is built, so the logged duration runs from fragment creation, not
     * from the start of playback.
     */
    private val startTimeMillis = System.currentTimeMillis()
    private val navArgs: AudioFragmentArgs by navArgs()

    private val viewModel by viewModel<ContentViewModel>()

    lateinit var binding: ContentBinding

    /**
     * Set in onStop before pausing, so onResume restarts playback only if it was running when the
     * fragment stopped.
     */
    var wasPlaying = false
    var isPrepared = false
    var isSeeking = false

    override fun onStop() {
        wasPlaying = mediaPlayer.isPlaying
        mediaPlayer.pause()
        super.onStop()
    }

    override fun onResume() {
        if (contentAudio != null && wasPlaying) {
            mediaPlayer.start()
        }
        super.onResume()
    }

    lateinit var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>
    var contentAudio: ContentAudio? = null
    lateinit var mediaPlayer: MediaPlayer
    lateinit var playerControlsRunnable: ProgressUpdateRunnable

    lateinit var progressUpdateRunnable: ProgressUpdateRunnable

    /**
     * Splits whole seconds into parts: 3725 gives 1 h, 2 min, 5 s and picks the format with hours,
     * while 125 gives 0 h, 2 min, 5 s and uses the shorter format.
     */
    fun formatDuration(durationSeconds: Int): String {
        val hours = durationSeconds / 3600
        val minutes = (durationSeconds % 3600) / 60
        val seconds = durationSeconds % 60

        return if (hours > 0) {
            val value = requireContext().getString(R.string.duration_format_with_hours, hours, minutes, seconds)
            String.format(value)
        } else {
            val value = requireContext().getString(R.string.duration_format, minutes, seconds)
            String.format(value)
        }
    }

    fun showPlayerControls() {
        binding.inputField.visibility = View.VISIBLE
        binding.container.visibility = View.VISIBLE
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Clearing first leaves only one pending run, so each call restarts the 2 s countdown
        // instead of stacking runs.
        controlsHandler.removeCallbacksAndMessages(null)
        controlsHandler.postDelayed(playerControlsRunnable, 2000L)
    }

    /**
     * The return type is Unit? because the IDLE branch ends in contentAudio?.let, which yields
     * null when no audio is loaded.
     */
    fun updatePlaybackState(state: PlaybackAction): Unit? =
        when (state) {
            PlaybackAction.IDLE -> {
                binding.inputField.visibility = View.GONE
                binding.actionButton.visibility = View.GONE
                binding.picker.visibility = View.VISIBLE

                // Seeking stays off until PLAY or PAUSE enables the bar again.
                binding.secondaryPicker.isEnabled = false

                contentAudio?.let {
                    val url = it.url_audio
                    // Preparation runs asynchronously, so readiness arrives through the prepared
                    // listener set just below rather than when prepareAsync returns.
                    mediaPlayer.setDataSource(url)
                    mediaPlayer.prepareAsync()
                    mediaPlayer.setOnPreparedListener(MediaPreparedListener(this, 0))
                    mediaPlayer.setOnCompletionListener(MediaCompletionListener(this, 0))
                    (binding.secondaryPicker as SeekBar).setOnSeekBarChangeListener(SeekBarChangeListener(this))
                }
            }

            PlaybackAction.PLAY -> {
                binding.inputField.visibility = View.VISIBLE
                binding.actionButton.visibility = View.GONE
                binding.picker.visibility = View.GONE

                binding.secondaryPicker.isEnabled = true
                mediaPlayer.start()
                showPlayerControls()
            }

            PlaybackAction.PAUSE -> {
                binding.container.visibility = View.VISIBLE
                binding.inputField.visibility = View.GONE
                binding.actionButton.visibility = View.VISIBLE
                binding.picker.visibility = View.GONE

                binding.secondaryPicker.isEnabled = true
                mediaPlayer.pause()
                // Cancels the pending controls run that PLAY scheduled through showPlayerControls,
                // leaving the pause views visible.
                controlsHandler.removeCallbacksAndMessages(null)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A content_id in the arguments bundle, as the activity's graph arguments supply, wins;
        // navArgs is read only when that key is missing.
        contentId = arguments?.getString("content_id") ?: navArgs.contentId
        val callback = ContentBackPressedCallback(this, 2)
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ContentBinding.inflate(inflater, container, false).let {
        binding = it
        binding.root
    }


    override fun onDestroy() {
        // Stops and releases the player, then drops every pending message on both handlers so no
        // delayed run touches this fragment afterwards.
        mediaPlayer.stop()
        mediaPlayer.release()
        mainHandler.removeCallbacksAndMessages(null)
        controlsHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        analytics().trackEventWithData(
            Bundle().apply {
                putString("content_id", contentId)
                // Whole seconds via integer division: 65,400 ms elapsed logs 65.
                putLong(
                    "duration",
                    (System.currentTimeMillis() - startTimeMillis) / 1000
                )
            }, "content_audio_played", AudioFragment::class.java.simpleName
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetBehavior = BottomSheetBehavior.from(binding.button as RelativeLayout)

        binding.actionButton.setOnClickListener(AudioControlListener(this, 0))
        binding.inputField.setOnClickListener(AudioControlListener(this, 1))
        binding.container.setOnClickListener(AudioControlListener(this, 2))
        binding.imageView.setOnClickListener(AudioControlListener(this, 3))

        val mediaInfo = binding.button
        mediaInfo.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(
                mediaInfo,
                    this,
                binding,
                1
            )
        )

        // onViewCreated runs again when the view is recreated on the same fragment instance, so
        // any earlier player is released before a new one replaces it.
        if (this::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
        mediaPlayer = MediaPlayer()
        postponeEnterTransition()
        viewModel.load(contentId).observe(viewLifecycleOwner, FunctionObserver({ content ->
            if (content is ContentState.AudioLoaded) {
                contentAudio =
                    content.contentDetail
                (binding.valueText as TextView).text = content.contentDetail.title
                (binding.labelText as TextView).text = content.contentDetail.short
                // Uses the content id as the image's shared-element transition name.
                binding.imageView.transitionName = contentId
                updatePlaybackState(content.state)
                // Only an AudioLoaded state reaches this, so the postponed enter transition starts
                // 100 ms after the views are filled and stays postponed otherwise.
                mainHandler.postDelayed({
                    startPostponedEnterTransition()
                }, 100)
            }
        }, 8))
    }

    companion object {
        const val NONE_STATE = 0
    }
}
