/*
 * Checks two parts of the ContentPageViewModel taken from Koin. The first loads one served section
 * item as LiveData. The second builds a category's data, where each item's lock follows its free
 * flag and the subscription flags passed in.
 */
package com.fenrolor.content

import android.os.Looper
import app.ui.animation.ContentPageViewModel
import com.fenrolor.content.data.models.Category
import com.fenrolor.content.data.models.CategoryItem
import com.fenrolor.content.data.models.SectionItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForYouTest {

    /**
     * This is a getter, so each access calls Koin's get again instead of keeping one instance in a
     * field.
     */
    private val viewModel get() = get<ContentPageViewModel>(ContentPageViewModel::class.java)

    @Test
    fun aServedProgramShowsInItsSection() {
        val item = viewModel.loadSectionItem("featured", SectionItem("prog-yoga", "program", free = true))
        // The empty observer keeps the LiveData active, and idling the main looper runs the posted
        // work before value is read.
        item.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = item.value as CategoryItem
        assertEquals(listOf("Evening yoga", "15 min", "featured"), listOf(shown.title, shown.duration, shown.section))
        assertEquals(6, shown.exercises)
    }

    @Test
    fun aPremiumItemIsLockedWithoutASubscription() {
        fun item(id: String, free: Boolean) = CategoryItem(
            id, "", "5 min", 0, free, null, null, "", "", id, "audio", "calm", "", "", null
        )

        val data = ContentPageViewModel.buildCategoryData(
            viewModel, isActive = false, isPremium = false,
            category = Category("for_you", "For you"),
            items = listOf(item("audi-free", true), item("audi-premium", false)),
            sections = emptyList()
        )

        // With isPremium false, the free item comes out unlocked and the paid one locked, still in
        // input order.
        assertEquals(listOf("audi-free" to false, "audi-premium" to true), data.items.map { it.id to it.locked })
    }
}
