/*
 * Binds the program screen from two live results, and kind picks which one. Kind 0 fills the
 * ProgramView from program details, and any other kind hands it the exercise list. Each path sets
 * its own readiness flag on the fragment, and whichever arrives second starts the postponed enter
 * transition, so both orders work. Both paths need the fragment's binding to be present.
 */
package app.content.program

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatButton
import com.squareup.picasso.Picasso
import com.fenrolor.content.R
import com.fenrolor.content.data.models.ContentExercise
import com.fenrolor.content.data.models.ContentProgramDetails
import com.fenrolor.content.ui.program.ProgramFragment
import com.fenrolor.content.ui.views.ProgramView
import content.views.ProgramClickListener
import kotlin.jvm.internal.Lambda

class ProgramViewBinder(
    private val fragment: ProgramFragment,
    private val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as ContentProgramDetails
                val fragmentBinding = fragment.binding!!
                val programView = fragmentBinding.programView as ProgramView
                val locked = fragment.locked
                programView.program = value
                val binding = programView.binding
                (binding.actionButton as AppCompatButton).setOnClickListener(ProgramClickListener(programView, binding, 1))
                val unlikedIcon = binding.graphic as ImageView
                unlikedIcon.setOnClickListener(ProgramClickListener(programView, binding, 2))
                val likedIcon = binding.contentBinding as ImageView
                likedIcon.setOnClickListener(ProgramClickListener(programView, binding, 3))
                // The intro's play icons play the intro; a tap on the playing video stops it and
                // returns to the intro, as its end does.
                (binding.primaryView as ImageView).setOnClickListener { programView.onPlayClick?.invoke() }
                (binding.secondaryView as ImageView).setOnClickListener { programView.onPlayClick?.invoke() }
                (binding.player as VideoView).setOnClickListener {
                    (binding.player as VideoView).stopPlayback()
                    programView.showFavoriteIcon = true
                    programView.showIntroState()
                }
                // The thumbnail loads only for a non-blank URL. It is scaled to the view and
                // center-cropped, and the same drawable shows while loading and on failure.
                if (programView.program.url_thumb.isNotBlank()) {
                    val loader = Picasso.get()
                    val request = loader.load(programView.program.url_thumb)
                    request.fit()
                    request.centerCrop()
                    request.placeholder(R.drawable.ic_portait_thumb)
                    request.error(R.drawable.ic_portait_thumb)
                    request.into(binding.divider as ImageView)
                }
                // Exercise thumbnails are shown exactly when the program is locked.
                programView.showExerciseThumbnails = locked
                binding.hintText.text = programView.program.title
                binding.labelText.text = programView.program.likes
                binding.valueText.text = programView.program.exercises.toString()
                binding.footerText.text = programView.program.muscle_group
                binding.subtitleText.text = programView.program.duration
                binding.statusText.text = programView.program.type
                binding.captionText.text = programView.program.intensity
                binding.detailText.text = programView.program.equipment
                binding.titleText.text = programView.program.description
                // Exactly one of the two like icons is visible, matching liked_by_user.
                if (programView.program.liked_by_user) {
                    likedIcon.visibility = View.VISIBLE
                    unlikedIcon.visibility = View.GONE
                } else {
                    likedIcon.visibility = View.GONE
                    unlikedIcon.visibility = View.VISIBLE
                }
                // The muscle group, equipment and description sections collapse when their text is
                // empty, so no blank rows remain.
                val panel: View = binding.panel as LinearLayout
                if (programView.program.muscle_group.isEmpty()) panel.visibility = View.GONE
                else panel.visibility = View.VISIBLE
                val body: View = binding.body as LinearLayout
                if (programView.program.equipment.isEmpty()) body.visibility = View.GONE
                else body.visibility = View.VISIBLE
                if (programView.program.description.isEmpty()) binding.titleText.visibility = View.GONE
                else binding.titleText.visibility = View.VISIBLE
                // A rebind while the video plays keeps the video state instead of resetting to the
                // intro.
                if (programView.isPlaying) programView.showVideoState()
                else programView.showIntroState()
                if (locked) (binding.actionButton as AppCompatButton).text = programView.resources.getText(R.string.action_start)
                // The like and start handlers read these stored details for their analytics
                // fields.
                fragment.programDetails = value
                fragment.dataLoaded = true
                // Both flags are checked here. For example, if details arrive first, dataLoaded is
                // set while contentReady is still false, so only the later exercise list starts
                // the transition.
                if (fragment.contentReady and fragment.dataLoaded) fragment.startPostponedEnterTransition()
            }
            else -> {
                value as List<ContentExercise>
                val fragmentBinding = fragment.binding!!
                val programView = fragmentBinding.programView as ProgramView
                programView.setProgramExercises(value)
                fragment.contentReady = true
                if (fragment.contentReady and fragment.dataLoaded) fragment.startPostponedEnterTransition()
            }
        }
    }
}
