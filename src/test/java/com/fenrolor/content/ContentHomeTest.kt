package com.fenrolor.content

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.content.ContentKind
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.content.ui.home.ContentHomeFragment
import com.fenrolor.content.ui.views.ContentCategoryButtonView
import com.google.firebase.database.FirebaseDatabase
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentHomeTest {

    @Test
    fun theContentHomeOpensAndSelectsOneCategoryButton() {
        FirebaseDatabase.getInstance().getReference("/content/en/app/main").setValue(
            listOf(mapOf("category_id" to "for_you", "title" to "For you"))
        )
        val intent = ContentActivity.newIntent(RuntimeEnvironment.getApplication(), ContentKind.HOME, null, false)
        val activity: FragmentActivity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as ContentHomeFragment
        val pager = home.requireView().findViewById<ViewPager2>(R.id.id_7f0a0893)
        assertFalse(pager.isUserInputEnabled)

        val row = home.requireView().findViewById<LinearLayoutCompat>(R.id.id_7f0a01c7)
        val first = ContentCategoryButtonView(activity).apply { buttonId = 1 }
        val second = ContentCategoryButtonView(activity).apply { buttonId = 2 }
        row.addView(first)
        row.addView(second)
        home.selectCategory(2)
        assertTrue(second.isSelectedStyle)
        assertFalse(first.isSelectedStyle)
    }
}
