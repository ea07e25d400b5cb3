package com.fenrolor.cherry.start

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.fenrolor.cherry.R
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.pdcore.repository.CacheRepository
import com.google.firebase.database.FirebaseDatabase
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
        FirebaseDatabase.getInstance().getReference("/content/en/meditations/vdeo-stretch")
            .setValue(mapOf("title" to "Morning stretch", "url_hls" to "https://example.org/stretch.m3u8"))
        // The system picks the activity from the manifest's filters.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/open?contentId=vdeo-stretch&type=video"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        link.setClassName(target.packageName, target.name)

        // She has closed the day's welcome offer before (home's links wait for the welcome step).
        GlobalContext.get().get<CacheRepository>().updateDismissedSequenceWelcomeOffer()
        StartRoute.signedUpHome(app, maxSteps = 2, start = link)
        StartRoute.settle()

        val opened = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val content = Robolectric.buildActivity(ContentActivity::class.java,
            opened.single { it.component?.className == ContentActivity::class.java.name }).setup().get()
        StartRoute.settle()
        assertEquals("Morning stretch", content.findViewById<TextView>(R.id.id_7f0a080e).text.toString())
    }
}
