package com.fenrolor.cherry.notification

import android.app.NotificationManager
import android.os.Bundle
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.FirestoreService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The manifest's messaging service: a push message with a notification part and a content id
 * posts notification 123 opening MainActivity on that content; a new FCM token is stored for
 * the signed-in user's device.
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

    @Test
    fun aNewTokenIsStoredForThisDevice() {
        val app = RuntimeEnvironment.getApplication()
        StartRoute.prepare(app)
        assertTrue(StartRoute.signUp("Ann", "ann@example.com", "secret123") is UserState.Registered)
        val service = Robolectric.buildService(PeriodDiaryMessagingService::class.java).create().get()

        // This device's id exists before the token arrives (the save runs on another thread).
        val koin = GlobalContext.get()
        val document = koin.get<FirestoreService>().fcmTokenDocument().document(koin.get<CacheRepository>().randomDeviceId)

        service.onNewToken("token-1")
        var stored: Any? = null
        StartRoute.settle { stored = document.get().result?.get("newFcmToken"); stored != null }
        assertEquals("token-1", stored)
    }
}
