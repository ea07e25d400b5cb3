/*
 * Reads the subscription document through a ContentSource built from the language list and the
 * Firebase auth, database and Firestore instances. It then merges that document into a premium
 * insight with SubscriptionStatusMerger. With no document, the merged insight reports the user as
 * not subscribed.
 */
package com.fenrolor.content

import android.app.Application
import android.os.Looper
import app.content.firebase.ContentSource
import app.insights.SubscriptionStatusMerger
import com.fenrolor.content.data.models.InsightModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LockedInsightTest {

    @Test
    fun aPremiumInsightStaysLockedWithoutASubscription() {
        val source = ContentSource(
            listOf("en"), FirebaseAuth.getInstance(), FirebaseDatabase.getInstance(), FirebaseFirestore.getInstance()
        )
        val subscription = source.getSubscriptionDocument()
        subscription.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()

        // No subscription document is found, so the value stays null and the merger gets null as
        // the subscription.
        assertNull(subscription.value)
        val insights = SubscriptionStatusMerger.instance(listOf(InsightModel(title = "Your fertile days", premium = true)), subscription.value)
        assertFalse(insights.single().userSubscribed)
    }
}
