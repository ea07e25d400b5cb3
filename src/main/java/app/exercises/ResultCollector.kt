/*
 * Gathers one value from each of several LiveData sources into a shared array and publishes them
 * together. Each instance owns one index in the received and results arrays, which it shares with
 * the other collectors of the same MediatorLiveData. The mediator gets a list only once every
 * index has delivered. After that, any later emission republishes the whole list with that one
 * element replaced.
 */
package app.exercises

import androidx.lifecycle.MediatorLiveData
import com.fenrolor.content.data.models.ContentExercise
import com.fenrolor.content.data.models.ContentExerciseDetails
import com.fenrolor.content.data.models.InsightModel
import timber.log.Timber

class ResultCollector(
    private val received: BooleanArray,
    private val index: Int,
    private val results: Array<out Any?>,
    private val message: MediatorLiveData<Any?>, private val kind: Int
) :
    Function1<Any?, Unit> {
    /**
     * kind must match the element type the caller used when creating results, because the cast to
     * a typed array is checked at runtime.
     */
    override fun invoke(m: Any?) {
        // kind selects the element type: 0 for details, 1 for exercises, anything else for
        // insights.
        when (kind) {
            0 -> {
                received[index] = true
                (results as Array<Any?>)[index] = m
                // For example, with 3 sources where only indices 0 and 2 have arrived, the check
                // is false and nothing is published.
                val check = received.all { it }
                if (check) {
                    message.value = (results as Array<ContentExerciseDetails>).toList()
                }
            }
            1 -> {
                received[index] = true
                (results as Array<Any?>)[index] = m
                val check = received.all { it }
                if (check) {
                    message.value = (results as Array<ContentExercise>).toList()
                }
            }
            else -> {
                received[index] = true
                (results as Array<Any?>)[index] = m
                val check = received.all { it }
                if (check) {
                    // Null values are dropped here, so 3 sources with one null value publish a
                    // list of 2 models.
                    val models = results as Array<InsightModel?>
                    Timber.tag("insights")
                    Timber.d(
                        "getInsightsData => %s",
                        models.asList()
                            .filterNotNull().toString()
                    )
                    message.value = models.asList().filterNotNull()
                }
            }
        }
    }
}
