/*
 * Converts exercise data for the exercises screen in one of two modes chosen by kind. Kind 0
 * flattens a list of ExerciseGroup into one ContentExerciseWithGroup per exercise. Any other kind
 * takes such a flattened list and returns one LiveData that emits all matching
 * ContentExerciseDetails. In that mode each entry gets its own FirebaseLiveData, mapped through
 * ContentMapper and ExerciseContentMapper. Every source then feeds a shared MediatorLiveData
 * through a ResultCollector. The instance is used as a plain function returning Any, so callers
 * cast the result to the type their mode produces.
 */
package app.exercises

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.content.firebase.ContentMapper
import app.content.firebase.ExerciseContentMapper
import app.livedata.FirebaseLiveData
import com.fenrolor.content.data.models.ContentExerciseDetails
import com.fenrolor.content.data.models.ContentExerciseWithGroup
import com.fenrolor.content.data.models.Exercise
import com.fenrolor.content.data.models.ExerciseGroup
import java.util.Locale

class ExercisesTransform(private val viewModel: ExercisesViewModel, private val kind: Int) :
    Function1<Any?, Any> {
    override fun invoke(m: Any?): Any {
        when (kind) {
            0 -> {
                // A null input is treated as no groups, so the result is an empty list rather than
                // a failure.
                val playlistGroups = m as List<ExerciseGroup>? ?: emptyList()

                val result = mutableListOf<ContentExerciseWithGroup>()

                // Each exercise keeps its group's name and description, so two groups of 2 and 3
                // exercises give 5 entries in group order, and a missing id becomes an empty
                // string.
                playlistGroups.forEach { group ->
                    group.exercises.forEach { playlistExerciseId ->
                        result.add(
                            ContentExerciseWithGroup(
                                playlistExerciseId.id ?: "",
                                playlistExerciseId.info,
                                group.group,
                                group.description
                            )
                        )
                    }
                    Unit
                }
                return result
            }
            else -> {
                // Here m must be a non-null list, because there is no empty fallback like the one
                // in the kind 0 branch.
                val contentExerciseWithGroups = m as List<ContentExerciseWithGroup>
                val repository = viewModel.contentRepository

                val playlistExerciseLiveData = contentExerciseWithGroups.map { contentExerciseWithGroup ->
                    val path = repository.videoPath
                    val languages = repository.supportedLanguages
                    // If the device language is not among the repository's supported languages,
                    // English is used, so a device set to an unsupported language loads the "en"
                    // copy of the path.
                    var language = Locale.getDefault().language
                    if (!languages.contains(language)) {
                        language = "en"
                    }
                    val reference = repository.getReference(path.replace("{LANGUAGE}", language))

                    // The entry's id is the child key under the language-specific path, so each
                    // entry observes its own node.
                    val child = reference.child(contentExerciseWithGroup.id)
                    val exerciseLiveData = FirebaseLiveData(
                        child
                    )

                    exerciseLiveData.map(ContentMapper.EXERCISE_6)
                        .map { ExerciseContentMapper(contentExerciseWithGroup, 1)(it as Exercise) }
                }

                val contentExerciseLiveData = MediatorLiveData<Any?>()
                // With no sources the mediator would never emit, so an empty list is set directly.
                if (playlistExerciseLiveData.isEmpty()) {

                    val contentExerciseDetails = arrayOf<ContentExerciseDetails>()
                        .toList()

                    contentExerciseLiveData.value = contentExerciseDetails
                } else {

                    // Both arrays are shared by every ResultCollector and indexed by source
                    // position. For example, with 3 sources arriving in the order 2, 0, 1, nothing
                    // is emitted until the third arrives, and the list still comes out in order 0,
                    // 1, 2.
                    val dataReceived = BooleanArray(playlistExerciseLiveData.size)
                    val result = arrayOfNulls<ContentExerciseDetails>(playlistExerciseLiveData.size)

                    playlistExerciseLiveData.forEachIndexed { index, exerciseDetails ->
                        contentExerciseLiveData.addSource(
                            exerciseDetails,
                            ResultCollector(
                                dataReceived,
                                index,
                                result,
                                contentExerciseLiveData,
                                0
                            )
                        )
                    }
                }
                // The mediator observes its sources only while it has active observers, so the
                // Firebase reads follow the observer's lifecycle.
                return contentExerciseLiveData
            }
        }
    }
}
