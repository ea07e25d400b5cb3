/*
 * Signs in a user and posts notification 45057 on the LOCAL_NOTIFICATIONS channel. It then sends
 * START_PERIOD_ACTION to the app's own package and waits until that user's periods collection
 * holds a document.
 */
package com.fenrolor.cherry.notification

import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.fenrolor.cherry.R
import com.fenrolor.cherry.start.StartRoute
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.util.Base64
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The period reminder's "period started" action: the manifest's StartPeriodBroadcastReceiver
 * stores a period starting today and takes the reminder away.
 */
@RunWith(RobolectricTestRunner::class)
class StartPeriodActionTest {

    @After
    fun tearDown() = FirebaseAuth.getInstance().signOut()

    @Test
    fun thePeriodStartedActionStoresAPeriodStartingToday() {
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"start-period-user"}""".toByteArray())
        // The uid in this token decides the periods path that is read below.
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val app = RuntimeEnvironment.getApplication()
        val notifications = app.getSystemService(NotificationManager::class.java)
        // The notification is posted first, so the test can show that the receiver takes it away.
        notifications.notify(45057, NotificationCompat.Builder(app, "LOCAL_NOTIFICATIONS").setSmallIcon(R.drawable.ic_notification).build())

        // As the reminder's action sends it: the receiver is found through the manifest.
        app.sendBroadcast(Intent("org.example.perioddiary.START_PERIOD_ACTION").setPackage(app.packageName))
        val periods = FirebaseFirestore.getInstance().collection("v0/data/user/start-period-user/periods")
        // The write is not finished when sendBroadcast returns, so settle repeats the query until
        // the collection is no longer empty.
        StartRoute.settle { periods.get().result.documents.isNotEmpty() }

        // single() also fails if the broadcast stored more than one period.
        val period = periods.get().result.documents.single()
        // The date is compared as Joda LocalDate's yyyy-MM-dd string.
        assertEquals(LocalDate.now().toString(), period.getString("startedOn"))
        assertNull(shadowOf(notifications).getNotification(45057))
    }
}
