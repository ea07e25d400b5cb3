/*
 * Starts a program's exercises when the program is unlocked. It logs content_program_started with
 * origin button and the current details, then navigates to the exercises destination with the
 * given argument. A locked program opens the subscription flow with the library origin instead.
 */
package app.content.program

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.navigation.InsightsOrigin
import com.fenrolor.content.ui.program.ProgramFragment

class ProgramStartExercisesReference(
    private val fragment: ProgramFragment
) : (String) -> Unit {
    override fun invoke(param: String) {
        if (!fragment.locked) {
            fragment.analytics().trackEventWithData(Bundle().apply {
                putString("content_id", fragment.programDetails?.id ?: "")
                putString("short", fragment.programDetails?.short ?: "")
                putString("title", fragment.programDetails?.title ?: "")
                putString("origin", "button")
            }, "content_program_started", ProgramFragment::class.java.simpleName)
            NavHostFragment.findNavController(fragment).navigate(
                ProgramToExercisesDirections(param)
            )
        } else {
            fragment.salesViewModel.launchSubscriptionFlow(fragment.requireContext(), InsightsOrigin.LIBRARY)
        }
    }
}
