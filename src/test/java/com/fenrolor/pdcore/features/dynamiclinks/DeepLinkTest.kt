/*
 * Checks that a notification intent with action and contentId extras parses into a ShowContent
 * AppAction carrying the content id, ContentType.NONE and all the extras as a map. It also checks
 * that a VIEW intent whose link parameter holds an encoded link with contentId=x resolves to
 * ShowContent for x.
 */
package com.fenrolor.pdcore.features.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.fenrolor.pdcore.features.coach.promo.CoreNavigator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @Test
    fun aNotificationAndALinkNameTheContentToShow() {
        val notification = Intent().putExtra("action", "showcontent").putExtra("contentId", "bndl-nut-period")
        assertEquals(
            AppAction(AppActionType.ShowContent, "bndl-nut-period", CoreNavigator.ContentType.NONE,
                mapOf("action" to "showcontent", "contentId" to "bndl-nut-period")),
            AppAction.fromIntent(notification)
        )

        // The link query parameter is a percent-encoded URL whose own query holds contentId=x.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.page.link/?link=https%3A%2F%2Fexample.org%2F%3FcontentId%3Dx"))
        // resolveDynamicLink suspends, so runBlocking waits for its result.
        val resolved = runBlocking { DynamicLinkResolver.resolveDynamicLink(RuntimeEnvironment.getApplication(), link) }
        // A device has Play services (DeviceStartShadows), so the long link's own link is read.
        assertEquals(AppActionType.ShowContent to "x", resolved.type to resolved.contentId)
    }
}
