package com.fenrolor.cherry.notification

import android.app.NotificationManager
import android.os.Bundle
import com.fenrolor.cherry.ui.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push message with a notification part and a content id, delivered to the manifest's
 * messaging service: notification 123 opens MainActivity on that content.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    @Test
    fun contentMessagePostsNotificationOpeningTheContent() {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(PeriodDiaryMessagingService::class.java).create().get()
        val message = RemoteMessage(Bundle().apply {
            // A message with a notification part, as FCM hands it over.
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New article")
            putString("gcm.n.body", "Sleep and your cycle")
            putString("contentId", "article-42")
        })

        service.onMessageReceived(message)

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(123)
        assertEquals("New article", shadowOf(notification).contentTitle)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        assertEquals("article-42", opens.getStringExtra("CONTENT_ID_FROM_NOTIFICATION_KEY"))
    }
}
