/*
 * Stores one source's item in shared slots and publishes the category data once every slot has
 * arrived.
 */
package app.ui.animation

import androidx.lifecycle.MediatorLiveData
import com.fenrolor.content.data.models.Category
import com.fenrolor.content.data.models.CategoryItem

class CombineAllCallback(
    private val arrived: BooleanArray,
    private val index: Int,
    private val items: Array<CategoryItem?>,
    private val result: MediatorLiveData<Any?>,
    private val viewModel: ContentPageViewModel,
    private val isActive: Boolean,
    private val category: Category
) : Function1<Any?, Unit> {
    private val isPremium = true

    override fun invoke(p0: Any?) {
        // Arrival is tracked apart from the item because a source may deliver null.
        arrived[index] = true
        items[index] = p0 as CategoryItem?
        // Publishes the category data only once every source has delivered its item.
        if (arrived.all { it }) {
            @Suppress("UNCHECKED_CAST")
            val finalItems = items.toList() as List<CategoryItem>
            val data = ContentPageViewModel.buildCategoryData(viewModel, isActive, isPremium, category, finalItems, category.sections)
            result.setValue(data)
        }
        return Unit
    }
}
