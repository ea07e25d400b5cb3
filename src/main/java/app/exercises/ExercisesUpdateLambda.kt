/*
 * Applies one of two async results to an ExercisesFragment: index 0 stores the loaded Program, and
 * any other index loads the exercise list into the fragment's ExercisesView. Each branch sets its
 * own flag and checks the other branch's flag, so the postponed enter transition starts only after
 * both have run, whichever comes first.
 */
package app.exercises

import app.util2.DispatchRunnable
import com.fenrolor.content.data.models.ContentExerciseDetails
import com.fenrolor.content.data.models.Program
import com.fenrolor.content.ui.exercises.ExercisesFragment
import com.fenrolor.content.ui.views.ExercisesView

class ExercisesUpdateLambda(private val fragment: ExercisesFragment, private val index: Int) :
    Function1<Any?, Unit> {
    override fun invoke(m: Any?) {
        when (index) {
            0 -> {
                fragment.program = m as Program
                fragment.analyticsStat = true
                // workoutEnded is set only by the exercise-list branch below, so this is true only
                // if that branch already ran.
                if (fragment.workoutEnded) {
                    fragment.startPostponedEnterTransition()
                }
            } else -> {
                val contentExerciseDetails = m as List<ContentExerciseDetails>

                // binding must be non-null, so this must run while the fragment's view exists.
                val exercisesView = fragment.binding!!.exercisesView as ExercisesView
                val viewBinding = exercisesView.viewBinding
                // Reset the view's state for the new exercise list
                exercisesView.exercises = contentExerciseDetails
                exercisesView.selectedIndex = 0
                exercisesView.currentIndex = 0
                // The flags are rebuilt to one false entry per exercise, which keeps them the same
                // length as the new list.
                exercisesView.exerciseFlags.clear()
                exercisesView.exercises.forEach {
                    exercisesView.exerciseFlags.add(false)
                }
                exercisesView.hasExercises = true
                exercisesView.refresh()
                // Posting defers this work to the container's message queue, so it runs after the
                // refresh call has returned.
                viewBinding.container.post(DispatchRunnable(viewBinding, 0, 1))

                fragment.workoutEnded = true
                if (fragment.analyticsStat) {
                    fragment.startPostponedEnterTransition()
                }
            }
        }
    }
}
