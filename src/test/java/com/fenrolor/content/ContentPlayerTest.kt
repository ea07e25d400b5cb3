/*
 * Checks that a weblink bundle opened through the content navigator loads its address in the
 * content screen's WebView. The intent the navigator starts from a plain activity is read from
 * that activity's shadow and used to build the content screen, whose WebView shadow gives the URL
 * it last loaded.
 */
package com.fenrolor.content

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import app.ui.ContentNavigator
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.pdcore.features.coach.promo.CoreNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentPlayerTest {

    @Test
    fun aServedWebLinkOpensInThePlayer() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()

        ContentNavigator().navigateToBundle(home, true, "webl-cycle", CoreNavigator.ContentType.WEBLINK)
        val started = shadowOf(home).nextStartedActivity
        // Robolectric records started activities without launching them, so the recorded intent is
        // launched here by hand.
        val controller = Robolectric.buildActivity(ContentActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = controller.get().findViewById<WebView>(R.id.web_view)
        assertEquals("https://example.org/cycle", shadowOf(webView).lastLoadedUrl)
    }
}
