package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.fenrolor.content.ui.views.ExercisesView

/**
 * The binding of the program and exercises screens: a ConstraintLayout holding one content view,
 * a ProgramView (kind 3) or an ExercisesView (kind 2).
 */
class ExercisesFragmentBinding(
    private val rootView: ConstraintLayout,
    val programView: View,
    val kind: Int,
) : ViewBinding {

    val exercisesView: ExercisesView get() = programView as ExercisesView

    override fun getRoot(): ConstraintLayout = rootView
}
