/*
 * Attaches a WebViewFragment to a bare activity, with a url and a hidden internal toolbar, and
 * inspects its view. A no-op analytics proxy is put in Koin before the fragment is attached.
 * Robolectric's WebView shadow records the last url loaded, and that is compared with the url
 * passed in the arguments. JavaScript must be enabled and the toolbar container gone.
 */
package com.fenrolor.pdcore.features.webview

import android.app.Application
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web page screen loads the url it is given, with the toolbar hidden when the args ask for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun loadsTheGivenUrlWithJavaScriptAndHidesTheToolbarWhenAsked() {
        val analytics = object : PeriodCoreAnalyticsProxy {
            override fun sendPeriodCoreAnalyticsEvent(name: String, screenName: String, data: Bundle) = Unit
            override fun sendPeriodCoreScreenView(name: String) = Unit
        }
        // The proxy is registered before the fragment is attached, so it is already in Koin when
        // the fragment starts; stopKoin in tearDown removes it again.
        startKoin { modules(module { single<PeriodCoreAnalyticsProxy> { analytics } }) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WebViewFragment().apply {
            arguments = WebViewFragmentArgs("https://example.org/terms", isInternalToolbarVisible = false).toBundle()
        }
        // commitNow runs the transaction synchronously, so the fragment's view exists on the next
        // line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val webView = fragment.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals("https://example.org/terms", shadowOf(webView).lastLoadedUrl)
        assertEquals(true, webView.settings.javaScriptEnabled)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.toolbar_container).visibility)
    }
}
