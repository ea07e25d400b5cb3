/*
 * Merges results from several asynchronous sources into one category: each instance fills its own
 * slot in arrays shared with the other collectors and publishes to a shared MediatorLiveData once
 * all slots are in.
 */
package app.ui.animation

import androidx.lifecycle.MediatorLiveData
import app.ui.animation.ContentPageViewModel
import com.fenrolor.content.data.models.Category
import com.fenrolor.content.data.models.CategoryItem
import com.fenrolor.content.data.models.ContentCategoryData
import com.fenrolor.content.data.models.Section
import kotlin.jvm.internal.Ref

class CategoryItemsCollector(
    val received: BooleanArray,
    val index: Int,
    val items: Array<Any?>,
    val result: MediatorLiveData<Any?>,
    val repository: ContentPageViewModel,
    val showDuration: Boolean,
    val showLikes: Boolean,
    val category: Category,
    val sections: Ref.ObjectRef<*>
) : Function1<Any?, Unit> {

    /**
     * With three slots, results for 0 and 2 publish nothing, the one for 1 publishes, and any
     * later result republishes, since received flags are never reset.
     */
    override fun invoke(items: Any?) {
        received[index] = true
        this.items[index] = items

        // Publish only once every slot has been received.
        for (value in received) {
            if (!value) return
        }

        // Items keep slot order; sections are read from the shared ref now, so it must already
        // hold a list.
        result.value = ContentPageViewModel.buildCategoryData(
            repository,
            showDuration,
            showLikes,
            category,
            this.items.toList() as List<CategoryItem>,
            sections.element as List<Section>
        )
    }
}
