/*
 * Combines one Exercise with the group it belongs to into a view model, choosing a short or a
 * detailed form by type. The group supplies names, description and info. The exercise supplies
 * title and thumbnail, and in the detailed form also equipment, muscle group, tips, exercise type
 * and the HLS url.
 */
package app.content.firebase

import com.fenrolor.content.data.models.ContentExercise
import com.fenrolor.content.data.models.ContentExerciseDetails
import com.fenrolor.content.data.models.ContentExerciseWithGroup
import com.fenrolor.content.data.models.Exercise

class ExerciseContentMapper(val group: ContentExerciseWithGroup, val type: Int) : (Exercise) -> Any {

    /**
     * Only SHORT (0) yields ContentExercise. Any other type, for example 1, yields
     * ContentExerciseDetails.
     */
    override fun invoke(exercise: Exercise): Any {
        return when (type) {
            SHORT -> ContentExercise(
                group.group_name,
                group.group_description,
                exercise.url_thumb,
                exercise.title,
                group.info
            )
            else -> ContentExerciseDetails(
                group.id,
                group.group_name,
                group.group_description,
                exercise.equipment,
                group.info,
                exercise.muscle_group,
                exercise.tips,
                exercise.title,
                exercise.type,
                exercise.url_thumb,
                exercise.url_hls,
            )
        }
    }

    companion object {
        const val SHORT = 0
    }
}
