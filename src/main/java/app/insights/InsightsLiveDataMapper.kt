/*
 * Serves as the function passed to switchMap, turning a configuration value into insight LiveData
 * according to kind. Kind 0 reads a ConfigDataDiary and combines four tag id lists through
 * DiaryInsightIdsCombiner. Kind 6 reads a ConfigDataWellnessSubscreen and combines its tag with
 * "well-default" through InsightsForWellScreenCombiner. Kinds 1, 3, 5 and any unlisted kind treat
 * the input as ids and load them through the view model. The result is cast unchecked to
 * LiveData<T>, so T must match what the chosen branch produces.
 */
package app.insights

import androidx.lifecycle.LiveData
import app.combiners.InsightsForWellScreenCombiner
import app.livedata.combineLatest
import androidx.lifecycle.MediatorLiveData
import com.fenrolor.content.data.models.InsightModel

class InsightsLiveDataMapper<T>(private val viewModel : InsightsViewModel, private val kind: Int) : (Any?) -> LiveData<T> {



    /**
     * Input that is not a List throws ClassCastException here, and element types are not checked
     * at this point.
     */
    private fun toLiveData(value: Any?): LiveData<List<InsightModel>> = viewModel.loadInsights(value as List<String>)

    override fun invoke(input: Any?): LiveData<T> {
        return when(kind) {
            1, 3, 5 -> toLiveData(input)
            0 -> {
                val data = input as ConfigDataDiary
                // The week tag is built from the string template, so a null week count gives a tag
                // ending in "-week-null".
                viewModel.insightsRepository.let { insightsRepository ->
                    combineLatest(
                        insightsRepository.getInsightsByTag("diary-promo") as MediatorLiveData<Any?>,
                        insightsRepository.getInsightsByTag("diary-default") as LiveData<Any?>,
                        insightsRepository.getInsightsByTag("diary-${data.cyclePhase.key}") as LiveData<Any?>,
                        insightsRepository.getInsightsByTag("diary-${data.cyclePhase.key}-week-${data.weeks}") as LiveData<Any?>,
                        DiaryInsightIdsCombiner(data, viewModel)
                    )
                }
            }
            2, 4 -> throw NullPointerException()
            6 -> {
                val data = input as ConfigDataWellnessSubscreen
                val tag = "well-${data.subscreen.key}"
                // The subscreen-specific tag is listed before "well-default", and the view model
                // reads this branch's result as a list of id strings.
                viewModel.insightsRepository.let { repository ->
                    combineLatest(
                        repository.getInsightsByTag(tag) as LiveData<Any?>,
                        repository.getInsightsByTag("well-default") as LiveData<Any?>,
                        InsightsForWellScreenCombiner(viewModel, data)
                    )
                }
            }
            else -> toLiveData(input)
        } as LiveData<T>
    }

}
