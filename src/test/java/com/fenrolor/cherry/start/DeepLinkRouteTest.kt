package com.fenrolor.cherry.start

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.fenrolor.cherry.R
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.pdcore.repository.CacheRepository
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An app link from outside (a browser, a message) goes through the launcher to the content it names. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouteTest {

    @Test
    fun aLinkNamingAVideoOpensThatVideo() {
        val app = RuntimeEnvironment.getApplication()
        // The system picks the activity from the manifest's filters.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/open?contentId=vdeo-stretch&type=video"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        link.setClassName(target.packageName, target.name)

        // She has closed the day's welcome offer before (home's links wait for the welcome step).
        GlobalContext.get().get<CacheRepository>().updateDismissedSequenceWelcomeOffer()
        // Home opens the video as soon as its data is in: on the route to home, or after it.
        var reached: ContentActivity? = null
        StartRoute.signedUpHome(app, maxSteps = 4, start = link) { _, activity -> if (activity is ContentActivity) reached = activity }
        StartRoute.settle()

        val content = reached ?: Robolectric.buildActivity(ContentActivity::class.java, generateSequence { shadowOf(app).nextStartedActivity }
            .toList().single { it.component?.className == ContentActivity::class.java.name }).setup().get()
        StartRoute.settle()
        assertEquals("Morning stretch", content.findViewById<TextView>(R.id.id_7f0a080e).text.toString())
    }
}
