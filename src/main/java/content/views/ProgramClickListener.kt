/*
 * Routes clicks on the program screen by action code: 0 (back) and 1 (start exercises) stop the
 * video, restore the favorite icon and the intro state, then call the matching callback; 2 reports
 * a like change of true, and any other code one of false.
 */
package content.views

import android.view.View
import android.widget.VideoView
import app.layoutbinding.ToggleLayoutBinding
import com.fenrolor.content.ui.views.ProgramView

internal class ProgramClickListener(
    private val view: ProgramView,
    private val binding: ToggleLayoutBinding,
    private val action: Int
) : View.OnClickListener {
    /**
     * The parameter shadows the field, so this.view is the ProgramView and the clicked view goes
     * unused.
     */
    override fun onClick(view: View?) {
        when (this.action) {
            0 -> {
                // When no back callback is set, nothing is stopped or reset.
                if (this.view.onBackClickListener != null) {
                    (this.view.binding.player as VideoView).stopPlayback()
                    this.view.showFavoriteIcon = true
                    this.view.showIntroState()
                    val action = this.view.onBackClickListener
                    action?.invoke()
                }
                return
            }
            1 -> {
                if (this.view.onStartExercisesClickListener != null) {
                    (this.view.binding.player as VideoView).stopPlayback()
                    this.view.showFavoriteIcon = true
                    this.view.showIntroState()
                    val action = this.view.onStartExercisesClickListener
                    action?.let {
                        val id = this.view.program.id
                        // The start callback receives the id of the view's program.
                        action(id)
                    }
                }
                return
            }
            2 -> {
                this.view.notifyLikeChanged(true)
                return
            }
            else -> {
                this.view.notifyLikeChanged(false)
                return
            }
        }
    }
}
