/*
 * Maps section items to LiveData sources that each yield one CategoryItem chosen by the item's
 * type, and converts loaded items into the ContentCategoryData for a category. CategoryLambda
 * drives the flow: flattenSectionItems first, then loadSectionItem for each identity, then
 * buildCategoryData once every source has delivered. addDailyItem appends to the dailyItems list
 * held by the view model.
 */
package app.ui.animation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.content.firebase.ContentMapper
import app.content.firebase.ContentSource
import app.livedata.FirebaseLiveData
import app.livedata.combineLatest
import com.fenrolor.content.data.models.Action
import com.fenrolor.content.data.models.Category
import com.fenrolor.content.data.models.CategoryItem
import com.fenrolor.content.data.models.ContentCategoryData
import com.fenrolor.content.data.models.ContentItem
import com.fenrolor.content.data.models.ContentSection
import com.fenrolor.content.data.models.ContentType
import com.fenrolor.content.data.models.ForYouDailyContentItem
import com.fenrolor.content.data.models.Section
import com.fenrolor.content.data.models.SectionItem
import com.fenrolor.content.data.models.SectionItemIdentity
import java.util.Locale

class ContentPageViewModel(
    val contentRepository: ContentSource
) : ViewModel() {

    /**
     * Starts with a null value, and addDailyItem builds the first list from it.
     */
    val dailyItems = MediatorLiveData<List<ForYouDailyContentItem>?>()

    /**
     * Repository-backed types are mapped through SectionItemMapper with a distinct kind number
     * from 0 to 5. Placeholders are emitted at once, and any type not matched here becomes an
     * "Unknown type" item.
     */
    fun loadSectionItem(section: String, item: SectionItem): LiveData<Any?> {
        val type = item.type
        return when (type) {
            ContentType.PROGRAM.type -> {
                contentRepository.getLiveFeature(item.id).map(SectionItemMapper(section, item, 0))
            }
            ContentType.VIDEO.type -> {
                contentRepository.getLiveVideo(item.id).map(SectionItemMapper(section, item, 1))
            }
            ContentType.AUDIO.type -> {
                contentRepository.getLiveMeditation(item.id).map(SectionItemMapper(section, item, 2))
            }
            ContentType.WEBLINK.type -> {
                contentRepository.getWeblink(item.id).map(SectionItemMapper(section, item, 3))
            }
            ContentType.BUNDLE.type -> {
                contentRepository.getLiveArticle(item.id).map(SectionItemMapper(section, item, 4))
            }
            ContentType.SHOW_MORE.type -> {
                // A show-more entry needs no read: the LiveData is created with its value already
                // set, titled Show more and keeping the item's type and section.
                val dummyItem = CategoryItem(item.id, "", "", 0, item.free, "", null, "", "", "Show more".toString(), item.type, section, "", "", null)
                MutableLiveData<Any?>(dummyItem)
            }
            ContentType.NONE.type -> {
                val id = item.id
                // Falls back to English when the device language is not supported.
                val path = contentRepository.questionPath.replace("{LANGUAGE}", contentRepository.supportedLanguages.contains(Locale.getDefault().language)
                    .let { if (it) Locale.getDefault().language else "en" })
                // The node under the resolved path and the item id is first mapped by
                // ContentMapper.NONE, then into a CategoryItem.
                val mapped = FirebaseLiveData(contentRepository.getReference(path).child(id)).map(ContentMapper.NONE)
                mapped.map(SectionItemMapper(section, item, 5))
            }
            ContentType.ACTION.type -> {
                val id = item.id
                // The FAQ path uses the same language fallback as the NONE branch.
                val path = contentRepository.faqPath.replace("{LANGUAGE}", contentRepository.supportedLanguages.contains(Locale.getDefault().language)
                    .let { if (it) Locale.getDefault().language else "en" })
                val faqSource = FirebaseLiveData(contentRepository.getReference(path).child(id)).map(ContentMapper.ACTION)
                val id2 = item.id
                // The coach flag lives under a per-user path, so the same item can resolve
                // differently for each user.
                val coachPath = contentRepository.coachPath.replace("{UID}", contentRepository.getUserId())
                val coachSource = FirebaseLiveData(contentRepository.getReference(coachPath).child(id2)).map(ContentMapper.BOOLEAN_5)
                // An action the user already has (coach flag set) shows as an unknown item.
                combineLatest(faqSource as LiveData<Any?>, coachSource as LiveData<Any?>) { faq, coach ->
                    val action = faq as Action?
                    if ((coach as Boolean?) == true) {
                        CategoryItem(item.id, "", "", 0, item.free, "", null, "", "", "Unknown type", "unknown", section, "", "", null)
                    } else {
                        // With no FAQ action yet, every text field falls back to an empty string,
                        // and both thumbnail arguments take the action's url_thumb.
                        CategoryItem(
                            item.id, "", "", 0, item.free, "", null, action?.short.orEmpty(), "", action?.title.orEmpty(),
                            item.type, section, action?.url_thumb.orEmpty(), action?.url_thumb.orEmpty(),
                            action?.description.orEmpty(), action?.action.orEmpty(), action?.button_title.orEmpty(),
                            action?.target.orEmpty(),
                        )
                    }
                }
            }
            else -> {
                // Unrecognised types get the type "unknown", which buildCategoryData keeps only if
                // some ContentType declares that string.
                val dummyItem = CategoryItem(item.id, "", "", 0, item.free, "", null, "", "", "Unknown type".toString(), "unknown", section, "", "", null)
                MutableLiveData<Any?>(dummyItem)
            }
        }
    }

    companion object {
        val FEATURED_IDS = listOf(
            "vdeo-ah-yog-eve-5",
            "webl-bea-diy-1",
            "vdeo-yog-gb-recover-neckshoulder",
            "audi-guid-med-old-8",
            "vdeo-mia-pil-fa-fbp1"
        )

        /**
         * Item order follows the input list and section order follows sections, and the category
         * id and title come from category.
         */
        fun buildCategoryData(
            viewModel: ContentPageViewModel,
            isActive: Boolean,
            isPremium: Boolean,
            category: Category,
            items: List<CategoryItem>,
            sections: List<Section>
        ): ContentCategoryData {
            val categoryId = category.category_id
            // Items whose type string matches no ContentType value are dropped, so the output may
            // be shorter than items; for example, three inputs with one unknown type yield two
            // ContentItems.
            val convertedItems = items.filter { item ->
                ContentType.values().any { type -> type.type == item.type }
            }.map { item ->
                val rawThumb = item.url_thumb
                // The seventh argument is true only for a non-free item when the subscription is
                // inactive: free=false with isActive=false gives true, while free=true or
                // isActive=true gives false.
                ContentItem(
                    item.id,
                    false,
                    category.category_id,
                    item.difficulty,
                    item.exercises,
                    item.free,
                    !item.free && !isActive,
                    item.likes ?: "",
                    item.duration,
                    item.short,
                    item.tag,
                    item.title,
                    item.type,
                    rawThumb,
                    item.url_thumb_small,
                    false,
                    category.category_id,
                    item.section ?: "",
                    item.description,
                    item.action ?: "",
                    item.button_title ?: "",
                    item.target ?: "",
                    item.intensity
                )
            }
            // Each input section is copied field by field into one ContentSection, with no
            // filtering.
            val sectionItems = sections.map { sec ->
                ContentSection(sec.id, sec.title, sec.type, sec.item_show_count, sec.backgroundImage)
            }
            return ContentCategoryData(
                categoryId,
                isActive,
                isPremium,
                sectionItems,
                convertedItems,
                category.title
            )
        }

        fun addDailyItem(
            viewModel: ContentPageViewModel,
            sectionId: String,
            type: ContentType,
            title: String?,
            duration: String?,
            urlThumb: String?
        ) {
            // A null title, duration or thumbnail becomes an empty string.
            val newItem = ForYouDailyContentItem(sectionId, type, title.orEmpty(), duration ?: "", urlThumb.orEmpty())
            val dailyItems = viewModel.dailyItems
            // A null list starts fresh with the single item; otherwise a new list with the item
            // appended replaces the old value. LiveData.setValue must be called on the main
            // thread.
            dailyItems.setValue(if (dailyItems.value == null) {
                listOf(newItem)
            } else {
                dailyItems.value?.plus(newItem)
            })
        }

        /**
         * Produces one identity per section item, in section order and then item order, pairing
         * each with its section id; empty sections contribute nothing.
         */
        fun flattenSectionItems(sections: List<Section>): MutableList<SectionItemIdentity> {
            val result = mutableListOf<SectionItemIdentity>()
            sections.forEach { sec ->
                sec.items.forEach { si ->
                    result.add(SectionItemIdentity(sec.id, SectionItem(si.id, si.type, si.free)))
                }
            }
            return result
        }
    }
}
