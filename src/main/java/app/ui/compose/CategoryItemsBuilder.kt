package app.ui.compose

import androidx.lifecycle.MediatorLiveData
import app.analysis.HashCombiner
import app.analysis.StyledText
import app.settings.ui.FunctionObserver
import app.text.input.ClearTextEdit
import app.text.input.InsertTextEdit
import app.text.input.ItemState
import app.ui.animation.CategoryItemsCollector
import app.ui.animation.ForYouViewModel2
import app.ui.textfield.DecryptionNavDirections
import com.fenrolor.content.data.models.Category
import com.fenrolor.content.data.models.CategoryItem
import com.fenrolor.content.data.models.Section
import kotlin.jvm.internal.Ref

/**
 * kind 1 takes a StyledText and returns whether it was applied. Any other kind maps a nullable
 * Category to a MediatorLiveData of the category state.
 */
class CategoryItemsBuilder private constructor(
    val kind: Int,
    val isLoading: Boolean,
    val firstVisible: Boolean,
    val owner: Any,
    val category: Any?
) : Function1<Any?, Any> {
    constructor(viewModel: ForYouViewModel2, isLoading: Boolean, firstVisible: Boolean, category: Category) : this(2, isLoading, firstVisible, viewModel, category)
    constructor(isLoading: Boolean, firstVisible: Boolean, directions: DecryptionNavDirections, category: Any?) : this(1, isLoading, firstVisible, directions, category)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        when (kind) {
            1 -> {
                val styledText = p1 as StyledText
                val flag: Boolean
                // When loading or not firstVisible, nothing is edited and false is returned.
                if (!isLoading && firstVisible) {
                    val directions = owner as DecryptionNavDirections
                    val session = directions.session
                    val onValueChange = directions.onValueChange
                    var result: Unit? = null
                    if (session != null) {
                        // Clear followed by insert replaces the whole value. The processed result
                        // goes to both the session and onValueChange.
                        val value = directions.processor.processEdits(
                            listOf(ClearTextEdit(), InsertTextEdit(styledText, 1))
                        )
                        session.update(null, value)
                        onValueChange.invoke(value)
                        result = Unit
                    }
                    if (result == null) {
                        // No active input session: replace the value and put the cursor at the end
                        val text = styledText.text
                        val length = text.length
                        // For "abc" the range is packed from 3 and 3, a collapsed selection.
                        onValueChange.invoke(ItemState(text, HashCombiner.packRange(length, length), 4))
                    }
                    flag = true
                } else {
                    flag = false
                }
                return flag
            }
            else -> {
                val newCategory = p1 as Category?
                val viewModel = owner as ForYouViewModel2
                val current = category as Category
                // This is passed as a Ref so every collector reads the final, reordered section
                // list.
                val sections = Ref.ObjectRef<List<Section>>()
                sections.element = current.sections
                // A null or section-less new category keeps the current sections unchanged.
                if (newCategory != null && newCategory.sections.isNotEmpty()) {
                    sections.element = newCategory.sections
                    for (section in sections.element) {
                        if (section.title == null) {
                            // This mutates the new category's sections. A missing title is filled
                            // from the current section with the same id. The type is always
                            // overwritten from it, or set to "" when no id matches.
                            section.title = current.sections.firstOrNull { it.id == section.id }?.title
                        }
                        section.type = current.sections.firstOrNull { it.id == section.id }?.type ?: ""
                    }
                    // Keep the section order of the current category
                    val positions = current.sections.withIndex().associate { it.value.id to it.index }
                    // Sections whose id is absent from the current category get a null position
                    // and sort before all others.
                    sections.element = sections.element.sortedBy { positions[it.id] }
                }
                val identities = ForYouViewModel2.flattenSectionItems(sections.element)
                val sources = identities.map { identity ->
                    val sectionItem = identity.sectionItem
                    viewModel.sectionItemLiveData(identity.section, sectionItem)
                }
                val result = MediatorLiveData<Any?>()
                // With no sources, no observer would ever fire, so the state is set at once with
                // an empty item list.
                if (sources.isEmpty()) {
                    val items = arrayOfNulls<CategoryItem>(0).toList() as List<CategoryItem>
                    result.value = ForYouViewModel2.buildCategoryState(
                        viewModel, isLoading, firstVisible, current, items, sections.element
                    )
                } else {
                    val size = sources.size
                    // There is one slot per source, indexed by its position in sources and shared
                    // by all observers.
                    val loaded = BooleanArray(size) { false }
                    val items = arrayOfNulls<CategoryItem>(size)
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
