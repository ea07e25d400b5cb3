/*
 * Shows a program's exercises as a scrollable, grouped list under a square preview area, and plays
 * the selected exercise's HLS stream in a VideoView. Setting workouts resets the selection and
 * done flags and rebuilds the list. playExercise loads a video; the prepared listener then
 * switches to video mode and starts playback, and the completion listener marks the exercise done
 * and reports the workout's end after the last one. Each mode switch rebuilds every row from
 * exercises, selectedIndex, isVideoMode and expandedStates, and the playback listeners exist only
 * once the view is attached to a window.
 */
package com.fenrolor.content.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import com.fenrolor.content.databinding.ExercisesBinding
import com.fenrolor.content.databinding.ItemExerciseBinding

import com.fenrolor.content.R
import com.fenrolor.content.data.models.ContentExerciseDetails
import com.fenrolor.content.data.models.Program

import content.views.ExerciseItemView
import content.views.ScrollChangedListener
import content.views.TitleView

import org.joda.time.LocalDateTime

open class ExercisesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var binding: ExercisesBinding
    /**
     * Receives an event name with the exercise's id and title; here it is only fired through
     * notifyEvent when playback is paused.
     */
    var onEventListener: ((name: String, videoId: String?, videoLabel: String?) -> Unit)? = null
    var onPlayerEvent: ((String, String, String?, Double?, Double?, Double?, Double?, Double?, String?) -> Unit)? = null
    /**
     * Called once the last exercise's video has played to its end, with the workout's start and
     * end (millis and dates) and its exercises; format, logger id, kcal and repetitions are 0.
     */
    var onWorkoutEnded: ((Int, Int, Long, Long, Int, Int, List<*>, LocalDateTime, LocalDateTime) -> Unit)? = null

    /** The program whose exercises are shown. */
    var program: Program? = null

    /**
     * The exercises to run: setting them selects the first one and marks every exercise not done.
     */
    var workouts: List<ContentExerciseDetails>
        get() = exercises
        set(value) {
            // exercises is assigned before refreshList runs, because reading it while still
            // uninitialized throws; workouts must be set before any button or playback is used.
            exercises = value
            selectedIndex = INITIAL_POSITION
            expandedStates.clear()
            // refreshList reads expandedStates by row position, so it gets exactly one flag per
            // exercise, e.g. three exercises give [false, false, false].
            value.forEach { expandedStates.add(false) }
            refreshList()
        }

    /**
     * Both values are captured when the view is constructed, so the reported workout start is the
     * view's creation rather than the first playback.
     */
    private val createdAtMillis = System.currentTimeMillis()
    private val createdDateTime = LocalDateTime.now()

    lateinit var exercises: List<ContentExerciseDetails>
    /**
     * Index into exercises; the next and previous buttons keep it within 0 to size - 1.
     */
    var selectedIndex = INITIAL_POSITION
    var selectedGroup = 0
    var isVideoMode: Boolean = false
    /**
     * One flag per exercise, set to true when that exercise's video completes; a true flag shows
     * the row's check icon.
     */
    val expandedStates: MutableList<Boolean> = mutableListOf()
    /**
     * Pixel width of the default display, used to make the header, thumbnail and web view square.
     */
    val screenWidth: Int
    var pendingIndex: Int = 0
    var lastIndex: Int = 0
    private var scrollChangedListener: ScrollChangedListener? = null

    init {
        // The layout is inflated unattached and then added, so the binding is bound to the
        // inflated root itself.
        val view = LayoutInflater.from(context).inflate(R.layout.view_sdk_exercises, this, false)
        addView(view)
        binding = ExercisesBinding.bind(view)

        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels

        // On a 1080-pixel-wide screen, the header, thumbnail and web view become 1080 by 1080.
        binding.headerLayout.layoutParams.height = screenWidth
        binding.thumbnail.layoutParams.height = screenWidth
        binding.thumbnail.layoutParams.width = screenWidth

        binding.webView.layoutParams.height = screenWidth
        binding.webView.layoutParams.width = screenWidth
        binding.webView.getSettings().javaScriptEnabled = false
        binding.webView.getSettings().defaultFontSize = 14

        binding.backButton.setOnClickListener { showDetailsMode() }
        binding.nextButton.setOnClickListener {
            // With five exercises, pressing next at index 4 does nothing, so the index never runs
            // past the list.
            if (selectedIndex < exercises.size - 1) {
                selectedIndex++
                playExercise()
            }
        }
        binding.prevButton.setOnClickListener {
            if (selectedIndex > 0) {
                selectedIndex--
                playExercise()
            }
        }
        // Closing or tapping the video panel pauses playback and returns to details mode.
        binding.closeButton.setOnClickListener { pauseExercise() }
        binding.videoPanel.setOnClickListener { pauseExercise() }
        binding.videoView.setOnClickListener { showDetailsMode() }
    }

    /**
     * Only loads the video and shows the preview with the play panel; playback starts later, in
     * the prepared listener set in onAttachedToWindow.
     */
    fun playExercise() {
        binding.videoView.stopPlayback()
        val url = exercises[selectedIndex].url_hls
        binding.videoView.setVideoPath(url)
        binding.videoView.requestFocus()
        binding.previewPanel.visibility = View.VISIBLE
        binding.infoPanel.visibility = View.GONE
        binding.backButton.visibility = View.GONE
        binding.videoPanel.visibility = View.GONE
        binding.playPanel.visibility = View.VISIBLE
        isVideoMode = false
        refreshList()
        binding.webView.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    fun pauseExercise() {
        // The switch to details happens before the pause, and the pause event is reported for the
        // exercise that is currently selected.
        showDetailsMode()
        binding.videoView.pause()
        notifyEvent("content_exercise_pause", exercises[selectedIndex])
    }

    fun notifyEvent(name: String, exercise: ContentExerciseDetails) {
        onEventListener?.invoke(name, exercise.id, exercise.title)
    }

    fun showDetailsMode() {
        binding.previewPanel.visibility = View.VISIBLE
        binding.infoPanel.visibility = View.VISIBLE
        binding.backButton.visibility = View.VISIBLE
        binding.videoPanel.visibility = View.GONE
        binding.playPanel.visibility = View.GONE
        isVideoMode = false
        refreshList()
    }

    fun showVideoMode() {
        binding.previewPanel.visibility = View.GONE
        binding.infoPanel.visibility = View.GONE
        binding.backButton.visibility = View.GONE
        binding.videoPanel.visibility = View.VISIBLE
        binding.playPanel.visibility = View.GONE
        isVideoMode = true
        refreshList()
    }

    /**
     * Drops every row and rebuilds the whole list. A header is added whenever an item's group
     * differs from the previous item's, so groups A, A, B, A yield three headers.
     */
    fun refreshList() {
        binding.listContainer.removeAllViews()
        var prevGroup = ""
        exercises.forEachIndexed { index, item ->
            // A header is added whenever the group changes
            if (prevGroup != item.group) {
                prevGroup = item.group
                binding.listContainer.addView(TitleView(context, item.group, item.group_subtitle, 1))
            }
            var showArrowIcon = false
            var showPlayIcon = false
            if (selectedIndex == index) {
                // The selected row shows a play icon while a video is showing and an arrow in
                // details mode.
                if (isVideoMode) showPlayIcon = true else showArrowIcon = true
            }
            val isDone = expandedStates[index]
            // Tapping any row selects that exercise and loads its video.
            val onClick: (Int) -> Unit = { position ->
                selectedIndex = position
                playExercise()
            }
            val itemView = ExerciseItemView(context, null)
            val itemBinding = ItemExerciseBinding.inflate(LayoutInflater.from(context), itemView, true)
            itemBinding.title.text = item.title
            itemBinding.instructions.text = item.instructions
            if (isDone) {
                itemBinding.checkIcon.visibility = View.VISIBLE
            }
            if (showArrowIcon) {
                itemBinding.arrowIcon.visibility = View.VISIBLE
            }
            if (showPlayIcon) {
                itemBinding.playIcon.visibility = View.VISIBLE
            }
            itemBinding.itemContainer.setOnClickListener { onClick(index) }
            binding.listContainer.addView(itemView)
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Once the video is ready, the view switches to video mode and only then starts playing.
        binding.videoView.setOnPreparedListener {
            showVideoMode()
            binding.videoView.start()
        }
        // When a video finishes, it is marked done and the view returns to details mode.
        binding.videoView.setOnCompletionListener {
            // The flag is set before showDetailsMode so the rebuilt list already shows the check
            // icon.
            expandedStates[selectedIndex] = true
            showDetailsMode()
            // The end of the last exercise's video ends the workout.
            if (selectedIndex == exercises.size - 1) {
                onWorkoutEnded?.invoke(0, 0, createdAtMillis, System.currentTimeMillis(), 0, 0, exercises, createdDateTime, LocalDateTime.now())
            }
        }
        // The instance is kept so that detaching removes this exact listener.
        val listener = ScrollChangedListener(this, binding)
        scrollChangedListener = listener
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(
            listener
        )
    }

    override fun onDetachedFromWindow() {
        // Removing it stops the scroll view from calling back into a detached view; the next
        // attach adds a fresh listener.
        scrollChangedListener?.let {
            binding.scrollView.viewTreeObserver.removeOnScrollChangedListener(it)
        }
        scrollChangedListener = null
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Index of the first exercise, selected initially and after every new workouts list.
         */
        const val INITIAL_POSITION = 0
    }
}
