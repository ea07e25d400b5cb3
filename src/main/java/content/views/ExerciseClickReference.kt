/*
 * A function reference to onExerciseClick on an ExercisesView receiver: invoking it with an index
 * marks the current exercise expanded, moves the selection to that index and starts playback.
 */
package content.views

import com.fenrolor.content.ui.views.ExercisesView
import kotlin.jvm.internal.FunctionReferenceImpl

class ExerciseClickReference(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    ExercisesView::class.java,
    "onExerciseClick",
    "onExerciseClick(I)V",
    0
), Function1<Int, Unit> {
    override operator fun invoke(index: Int) {
        val view = receiver as ExercisesView
        view.expandedStates[view.selectedIndex] = true
        view.selectedIndex = index
        view.playExercise()
    }
}
