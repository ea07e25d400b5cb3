/*
 * Renders a program's detail screen, switching between an intro state with a scrollable exercise
 * list and a video state with an overlay over a screen-wide video area. Callers assign program and
 * the callback properties, then call setProgramExercises to build the list. showIntroState and
 * showVideoState switch visibilities and set the isPlaying flag, which the image click handler
 * reads to choose between a like toggle and onPlayClick. The video player gets its prepared and
 * completion listeners each time the view is attached to a window.
 */
package com.fenrolor.content.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.VideoView
import com.fenrolor.content.R
import com.fenrolor.content.data.models.ContentExercise
import com.fenrolor.content.data.models.ContentProgramDetails
import content.views.ExerciseItemView
import content.views.TitleView
import com.squareup.picasso.Picasso
import app.layoutbinding.MyDiaryBinding
import app.layoutbinding.ToggleLayoutBinding
import app.playback.MediaCompletionListener
import app.playback.MediaPreparedListener
import app.imaging.RoundedCornersTransform

internal open class ProgramView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding: ToggleLayoutBinding
    /**
     * Must be assigned before the image is clicked or notifyLikeChanged is called, since both read
     * it; showIntroState checks isInitialized because init calls it before any program exists.
     */
    lateinit var program: ContentProgramDetails
    private lateinit var exercises: List<ContentExercise>
    var onPlayClick: (() -> Unit)? = null
    var onStartExercisesClickListener: ((String) -> Unit)? = null
    var onBackClickListener: (() -> Unit)? = null
    var onLikeChanged: ((id: String, isLiked: Boolean) -> Unit)? = null
    var isPlaying = false
    /**
     * Read only when showVideoState runs, so a change takes effect on the next switch to the video
     * state.
     */
    var showFavoriteIcon = false
    /**
     * Read while rows are built, so set it before setProgramExercises; it controls each row's
     * checkView, and INVISIBLE keeps the row's layout space.
     */
    var showExerciseThumbnails = true

    init {
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.program_layout, this, false)
        addView(inflatedView)
        binding = ToggleLayoutBinding.bind(inflatedView)
        showIntroState()

        // The video area is as wide as the screen with a 4:5 aspect ratio.
        val displayMetrics = resources.displayMetrics
        val displayWidth: Int = displayMetrics.widthPixels
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide display gives
        // 1080 * 5 / 4 = 1350 pixels of height.
        val videoHeight = displayWidth * 5 / 4
        binding.container.apply {
            layoutParams.height = videoHeight
            layoutParams.width = displayWidth
        }
        binding.overlay.apply {
            layoutParams.height = videoHeight
            layoutParams.width = displayWidth
        }
        binding.image.setOnClickListener {
            // With no intro video and nothing playing, a tap reports the inverse of
            // program.liked_by_user as the new like state; otherwise it is treated as a play
            // request.
            if (program.url_intro.isNullOrBlank() && !isPlaying) {
                onLikeChanged?.invoke(program.id, !program.liked_by_user)
            }
            else {
                onPlayClick?.invoke()
            }
        }
    }

    fun notifyLikeChanged(isLiked: Boolean) {
        onLikeChanged?.invoke(program.id, isLiked)
    }

    fun showIntroState() {
        isPlaying = false
        binding.apply {
            divider.visibility = View.VISIBLE
            primaryView.visibility = View.GONE
            // primaryView is shown only once a program with a non-blank url_intro has been set.
            if (this@ProgramView::program.isInitialized && !program.url_intro.isNullOrBlank()) {
                primaryView.visibility = View.VISIBLE
            }
            secondaryView.visibility = View.GONE
            scrollArea.visibility = View.VISIBLE
            overlay.visibility = View.GONE
            progress.visibility = View.GONE
        }
    }

    fun showVideoState() {
        isPlaying = true
        binding.apply {
            divider.visibility = View.GONE
            primaryView.visibility = View.GONE
            if (showFavoriteIcon) {
                secondaryView.visibility = View.VISIBLE
            }
            else {
                secondaryView.visibility = View.GONE
            }
            scrollArea.visibility = View.GONE
            overlay.visibility = View.VISIBLE
            progress.visibility = View.GONE
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (binding.player as VideoView).setOnPreparedListener(MediaPreparedListener(binding, 3))
        (binding.player as VideoView).setOnCompletionListener(MediaCompletionListener(this, 3))
    }

    fun setProgramExercises(_exercises: List<ContentExercise>) {
        exercises = _exercises
        (binding.separator as LinearLayout).removeAllViews()

        // A header is added whenever an exercise's group differs from the previous one's, so
        // groups A, A, B, A give headers A, B, A; an exercise with an empty group at the start
        // gets no header.
        var currentGroup = ""
        exercises.forEach {
            if (currentGroup != it.group) {
                currentGroup = it.group
                (binding.separator as LinearLayout).addView(
                    TitleView(context, it.group, it.group_subtitle, 1)
                )
            }
            (binding.separator as LinearLayout).addView(
                ExerciseItemView(context, null).apply {
                    binding = MyDiaryBinding.inflate(LayoutInflater.from(context), this, true)
                    // A blank thumbnail URL skips loading, leaving the thumbnail as inflated;
                    // otherwise Picasso fits and center-crops the image, showing the placeholder
                    // while loading and on failure.
                    if (it.url_thumb.isNotBlank()) {
                        val request = Picasso.get().load(it.url_thumb)
                        request.fit()
                        request.centerCrop()
                        request.placeholder(R.drawable.ic_list_placeholder)
                        request.error(R.drawable.ic_list_placeholder)
                        request.transform(RoundedCornersTransform(4, 1))
                        request.into(binding.thumbnail)
                    }
                    binding.title.text = it.title
                    binding.subtitle.text = it.subtitle
                    if (showExerciseThumbnails) {
                        binding.checkView.visibility = View.VISIBLE
                    }
                    else {
                        binding.checkView.visibility = View.INVISIBLE
                    }
                }
            )
        }
    }

}
