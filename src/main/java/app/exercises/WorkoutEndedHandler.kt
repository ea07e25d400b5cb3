/*
 * Handles the end of a workout by opening the confirmation screen for the fragment's program. It
 * passes the program id from the fragment's arguments, the program content type, and the start and
 * end times.
 */
package app.exercises

import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.content.data.models.ContentType
import com.fenrolor.content.ui.exercises.ExercisesFragment
import org.joda.time.LocalDateTime

class WorkoutEndedHandler(private val fragment: ExercisesFragment) :
    (Int, Int, Long, Long, Int, Int, List<*>, LocalDateTime, LocalDateTime) -> Unit {
    override fun invoke(
        format: Int,
        loggerid: Int,
        startTime: Long,
        endTime: Long,
        kcal: Int,
        repetitions: Int,
        exercises: List<*>,
        startDate: LocalDateTime,
        endDate: LocalDateTime
    ) {
        val program = fragment.program
        // If the program has not been loaded into the fragment yet, the call does nothing and no
        // navigation happens.
        if (program != null) {
            val navController = NavHostFragment.findNavController(fragment)
            val contentId: String = fragment.args.programId
            val contentType = ContentType.PROGRAM.type
            // Only contentId, the program content type, startTime and endTime reach the
            // confirmation screen; the remaining arguments are not used.
            navController.navigate(
                ExercisesToConfirmationArgs(
                    contentId,
                    contentType,
                    startTime,
                    endTime
                )
            )
        }
    }
}
