/*
 * Resolves insight ids into InsightModel lists read from Firebase, with each model marked by the
 * user's subscription state. For wellness, setWellnessSubscreen posts a config value, and
 * wellnessInsightsWrapper chains two switchMaps on it. Mapper kind 6 first turns that config into
 * ids, then kind 7 loads those ids through loadInsights. loadInsights waits until every id's
 * reference has answered once. It then emits the found insights in id order and re-emits whenever
 * any of them or the subscription document changes.
 */
package app.insights

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.content.firebase.ContentMapper
import app.content.firebase.ContentSource
import app.content.firebase.InsightsDataSource
import app.livedata.FirebaseLiveData
import app.livedata.combineLatest
import com.fenrolor.content.data.models.InsightModel
import com.fenrolor.content.data.models.UserInfoSubscription
import java.util.Locale
import timber.log.Timber

/**

View Model for the insights component.

 */
class InsightsViewModel(
	val insightsRepository: InsightsDataSource,
	private val contentRepository: ContentSource
) : ViewModel() {

    val diaryInsights = MutableLiveData<ConfigDataDiary>()
    val promoInsights = MutableLiveData<List<InsightModel>>()


    // Wellness Subscreens

    fun setWellnessSubscreen(wellnessSubscreen: WellnessSubscreen) =
        this.wellnessSubscreen.postValue(ConfigDataWellnessSubscreen(wellnessSubscreen))

    /**
     * postValue lets callers on any thread set the subscreen, and the value reaches observers on
     * the main thread.
     */
    private val wellnessSubscreen = MutableLiveData<ConfigDataWellnessSubscreen>()
    /**
     * The getter builds a new switchMap chain on every access, so a caller should keep and observe
     * one returned instance.
     */
    val wellnessInsightsWrapper : LiveData<List<InsightModel>>
        get() = wellnessSubscreen
            .switchMap(InsightsLiveDataMapper<List<String>>(this, 6))
            .switchMap(InsightsLiveDataMapper<List<InsightModel>>(this, 7))



    /**
     * The returned LiveData is produced by combineLatest and then cast to MediatorLiveData.
     */
    fun loadInsights(tags: List<String>): MediatorLiveData<List<InsightModel>> {
        // Load all insights in parallel.

        val data = tags.map { id ->
            val pathTemplate = insightsRepository.defaultPath
            // When the device language is absent from supportedLanguages, for example an
            // unsupported "fr", the path falls back to "en".
            var language = Locale.getDefault().language
            if (!insightsRepository.supportedLanguages.contains(language)) {
                language = "en"
            }
            // The {LANGUAGE} placeholder in the default path is replaced, and the id then selects
            // a child under that path.
            val reference = insightsRepository.firebase
                .getReference(pathTemplate.replace("{LANGUAGE}", language))
                .child(id)
            FirebaseLiveData(reference).map(ContentMapper.INSIGHT) as LiveData<InsightModel?>
        }

        val liveData = MediatorLiveData<List<InsightModel>>()

        // Collect the results and push the value to the liveData observed
        // by the UI when all resources are back.

        if (data.isEmpty()) {
            // An empty id list gets an empty value at once, so the combined stream still has an
            // insight list to merge.
            Timber.tag("insights").d("getInsightsData => %s", listOf<InsightModel>().filterNotNull().toString())
            liveData.value = listOf<InsightModel>().filterNotNull()
        } else {
            // These arrays track whether each source has answered at least once. With three ids,
            // nothing is emitted until the third answers, and after that any single update
            // re-emits the whole list.
            val received = BooleanArray(data.size) { false }
            val results = arrayOfNulls<InsightModel>(data.size)
            data.forEachIndexed { index, resource ->
                liveData.addSource(resource) { value ->
                    results[index] = value
                    received[index] = true
                    if (received.all { it }) {
                        Timber.tag("insights").d("getInsightsData => %s", results.filterNotNull().toString())
                        // filterNotNull drops ids with no mapped insight, so the list can be
                        // shorter than the ids but keeps their order.
                        liveData.value = results.filterNotNull()
                    }
                }
            }
        }

        // Make a last live data that merge the desired insights list
        // with the subscription document so the data is refresh
        // every time something in the subscription change.
        return combineLatest(
            liveData as LiveData<Any?>,
            contentRepository.getSubscriptionDocument() as LiveData<Any?>
        ) { insights, subscription ->
            SubscriptionStatusMerger.instance(insights as List<InsightModel>?, subscription as UserInfoSubscription?)
        } as MediatorLiveData<List<InsightModel>>
    }

}
