/*
 * Turns exercise groups into a live list of exercises in two steps, and kind picks the step. Kind
 * 0 flattens the groups into one entry per exercise, each tagged with its group. Any other kind
 * opens one live Firebase source per entry under a language-specific video path and joins them in
 * a MediatorLiveData.
 */
package app.content.program

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.content.firebase.ContentMapper
import app.content.firebase.ExerciseContentMapper
import app.livedata.FirebaseLiveData
import app.exercises.ResultCollector
import app.settings.ui.FunctionObserver
import com.fenrolor.content.data.models.ContentExercise
import com.fenrolor.content.data.models.ContentExerciseWithGroup
import com.fenrolor.content.data.models.Exercise
import com.fenrolor.content.data.models.ExerciseGroup
import java.util.Locale
import kotlin.jvm.internal.Lambda

class ExerciseListMapper(
    private val viewModel: ProgramViewModel,
    private val kind: Int
) : Lambda<Any>(1), (Any?) -> Any {

    override fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> {
                input as List<ExerciseGroup>?
                val groups = input ?: emptyList<ExerciseGroup>()
                val result = ArrayList<ContentExerciseWithGroup>()
                for (exercise in groups) {
                    for (item in exercise.exercises) {
                        val r = item.id
                        // A missing id becomes an empty string instead of failing.
                        val id = ((r ?: "") as? String) ?: ""
                        result.add(ContentExerciseWithGroup(
                            id,
                            item.info,
                            exercise.group,
                            exercise.description
                        ))
                    }
                }
                result
            }
            else -> {
                input as List<ContentExerciseWithGroup>
                val destination = ArrayList<LiveData<ContentExercise?>>()
                for (exercise in input) {
                    val contentRepository = viewModel.contentRepository
                    val videoPath = contentRepository.videoPath
                    val supportedLanguages = contentRepository.supportedLanguages
                    // The device language is used only if the repository supports it, and English
                    // is used otherwise. So a device set to a language outside supportedLanguages
                    // reads from the en path.
                    var language = Locale.getDefault().language
                    if (!supportedLanguages.contains(language)) language = "en"
                    val path =
                        videoPath.replace("{LANGUAGE}", language)
                    // Each exercise is read from a child of the localized path, keyed by its id.
                    // For example, a pattern videos/{LANGUAGE} on an English device gives
                    // videos/en/ followed by the id.
                    val reference = contentRepository.getReference(path).child(exercise.id)
                    val exerciseMapper = FirebaseLiveData(reference)
                    val mapped = exerciseMapper.map(ContentMapper.EXERCISE_6)
                    destination.add(
                        mapped.map { ExerciseContentMapper(exercise, 0)(it as Exercise) as ContentExercise? }
                    )
                }
                val result = MediatorLiveData<Any?>()
                if (destination.isEmpty()) {
                    // With no sources nothing would ever emit, so an empty list is set at once.
                    result.setValue(emptyArray<ContentExercise?>().toList())
                } else {
                    val size = destination.size
                    val resultSize = BooleanArray(size)
                    for (x in 0 until size) resultSize[x] = false
                    val resultItem = arrayOfNulls<ContentExercise>(size)
                    // Each source's observer gets its own index, the flag and slot arrays sized to
                    // the number of sources, and the mediator.
                    destination.forEachIndexed { index: Int, item: LiveData<ContentExercise?> ->
                        result.addSource(
                            item,
                            FunctionObserver(
                                ResultCollector(resultSize, index, resultItem, result, 1),
                                7
                            )
                        )
                    }
                }
                result
            }
        }
    }
}
