/*
 * Turns an incoming value into either a daily-item record or a LiveData of category data,
 * depending on the kind fixed at construction. On the category path it loads every item of the
 * matching section through the view model. It joins those sources in a MediatorLiveData, whose
 * value CombineAllCallback sets once all of them have arrived.
 */
package app.ui.animation

import androidx.lifecycle.MediatorLiveData
import app.settings.ui.FunctionObserver
import com.fenrolor.content.data.models.Audio
import com.fenrolor.content.data.models.Category
import com.fenrolor.content.data.models.CategoryItem
import com.fenrolor.content.data.models.ContentType
import com.fenrolor.content.data.models.UserInfoSubscription
import com.fenrolor.content.data.models.Video
import com.fenrolor.content.data.models.Weblink

// Kinds 0-2 record a daily item; any other kind builds the category data for a (subscription, category) pair.
class CategoryLambda(
    private val viewModel: ContentPageViewModel,
    private val sectionId: String,
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p0: Any?): Any? {
        when (kind) {
            // A null value records nothing, and a value of another type fails the cast.
            0 -> { (p0 as Video?)?.let { ContentPageViewModel.addDailyItem(viewModel, sectionId, ContentType.VIDEO, it.title, it.duration, it.url_thumb) } }
            1 -> { (p0 as Audio?)?.let { ContentPageViewModel.addDailyItem(viewModel, sectionId, ContentType.AUDIO, it.title, it.duration, it.url_thumb) } }
            2 -> { (p0 as Weblink?)?.let { ContentPageViewModel.addDailyItem(viewModel, sectionId, ContentType.WEBLINK, it.title, it.duration, it.url_thumb) } }
            else -> {
                val pair = p0 as Pair<*, *>
                // A missing subscription counts as inactive.
                val isActive = (pair.first as UserInfoSubscription?)?.isActive ?: false
                val isPremium = true
                val category = pair.second as Category
                // Only sections whose id equals sectionId are loaded, but buildCategoryData still
                // receives every section of the category.
                val sectionsToFetch = category.sections.filter { s -> s.id == sectionId }
                val identities = ContentPageViewModel.flattenSectionItems(sectionsToFetch)

                val itemSources = identities.map { viewModel.loadSectionItem(it.section, it.sectionItem) }
                val finalResult = MediatorLiveData<Any?>()
                if (itemSources.isEmpty()) {
                    // With no items the value is set at once with an empty list, since no source
                    // would ever trigger the callback.
                    val data = ContentPageViewModel.buildCategoryData(viewModel, isActive, isPremium, category, arrayOf<CategoryItem>().toList(), category.sections)
                    finalResult.setValue(data)
                } else {
                    val size = itemSources.size
                    // Shared by every callback: each source owns one slot for its arrival flag and
                    // item, so items keep section order whatever order they arrive in.
                    val arrived = BooleanArray(size) { false }
                    val loadedItems = arrayOfNulls<CategoryItem>(size)

                    itemSources.forEachIndexed { index, liveData ->
                        finalResult.addSource(liveData, FunctionObserver(CombineAllCallback(arrived, index, loadedItems, finalResult, viewModel, isActive, category), 7))
                    }
                }
                return finalResult
            }
        }
        // Kinds 0-2 return Unit rather than a LiveData.
        return Unit
    }
}
