/*
 * Given a possibly updated Category, merges its sections with the current category's and returns a
 * MediatorLiveData of the built category data. When the new category has sections they are used,
 * taking titles and types from the current sections with the same id and reordered to the current
 * positions; otherwise the current sections stand. Every flattened section item is loaded into a
 * LiveData source; with no sources the result gets its value at once from an empty item list,
 * otherwise each source feeds a collector sharing per-source flag and item arrays.
 */
package app.ui.compose

import androidx.lifecycle.MediatorLiveData
import app.settings.ui.FunctionObserver
import app.ui.animation.CategoryItemsCollector
import app.ui.animation.ContentPageViewModel
import com.fenrolor.content.data.models.Category
import com.fenrolor.content.data.models.CategoryItem
import com.fenrolor.content.data.models.Section
import kotlin.jvm.internal.Ref

/**
 * Maps a nullable Category to a MediatorLiveData of the category state.
 */
class CategoryItemsBuilder private constructor(
    val kind: Int,
    val isLoading: Boolean,
    val firstVisible: Boolean,
    val owner: Any,
    val category: Any?
) : Function1<Any?, Any> {
    /**
     * The public constructor always sets kind to 2, and invoke only has an else branch, so kind
     * does not change behaviour.
     */
    constructor(viewModel: ContentPageViewModel, isLoading: Boolean, firstVisible: Boolean, category: Category) : this(2, isLoading, firstVisible, viewModel, category)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        when (kind) {
            else -> {
                val newCategory = p1 as Category?
                val viewModel = owner as ContentPageViewModel
                val current = category as Category
                // Held in a Ref so each collector is given the same holder that ends up with the
                // final section list.
                val sections = Ref.ObjectRef<List<Section>>()
                sections.element = current.sections
                if (newCategory != null && newCategory.sections.isNotEmpty()) {
                    sections.element = newCategory.sections
                    for (section in sections.element) {
                        // The new category's Section objects are changed in place: a title is
                        // copied only when missing, while type is always overwritten, with "" when
                        // no current section has that id.
                        if (section.title == null) {
                            section.title = current.sections.firstOrNull { it.id == section.id }?.title
                        }
                        section.type = current.sections.firstOrNull { it.id == section.id }?.type ?: ""
                    }
                    // Keep the section order of the current category
                    val positions = current.sections.withIndex().associate { it.value.id to it.index }
                    // Ids absent from the current category map to null and sort first, keeping
                    // their order: current [a, b] and new [b, c, a] give [c, a, b]. With duplicate
                    // ids, associate keeps the last index.
                    sections.element = sections.element.sortedBy { positions[it.id] }
                }
                val identities = ContentPageViewModel.flattenSectionItems(sections.element)
                val sources = identities.map { identity ->
                    val sectionItem = identity.sectionItem
                    viewModel.loadSectionItem(identity.section, sectionItem)
                }
                val result = MediatorLiveData<Any?>()
                // With no sources no observer would ever fire, so the data is built directly.
                if (sources.isEmpty()) {
                    val items = arrayOfNulls<CategoryItem>(0).toList() as List<CategoryItem>
                    result.value = ContentPageViewModel.buildCategoryData(
                        viewModel, isLoading, firstVisible, current, items, sections.element
                    )
                } else {
                    val size = sources.size
                    // Each collector gets its source's index along with these shared arrays and
                    // the result.
                    val loaded = BooleanArray(size) { false }
                    val items = arrayOfNulls<Any>(size)
                    sources.forEachIndexed { index, source ->
                        result.addSource(
                            source,
                            FunctionObserver(
                                CategoryItemsCollector(
                                    loaded, index, items, result, viewModel,
                                    isLoading, firstVisible, current, sections
                                ),
                                7
                            )
                        )
                    }
                }
                return result
            }
        }
    }
}
