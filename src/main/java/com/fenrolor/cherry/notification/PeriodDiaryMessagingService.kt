/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications and passes refreshed
 * FCM tokens on to be saved. onMessageReceived skips messages that lack a notification payload or
 * lack either a title or a body. A ShowContent app action with a content id makes a tap open
 * MainActivity with that id, and anything else falls back to NotificationScheduler's intent.
 * onNewToken hands the token to a lazily created FcmTokenProvider, which saves it in a coroutine.
 */
package com.fenrolor.cherry.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.pdcore.features.dynamiclinks.AppAction
import com.fenrolor.pdcore.features.dynamiclinks.AppActionType
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import app.notification.FcmTokenProvider
import app.notification.NotificationScheduler
import app.notification.ProviderFactory

class PeriodDiaryMessagingService : FirebaseMessagingService() {

    /**
     * The provider is built from ProviderFactory's initializer only on first use, which happens
     * when a token arrives.
     */
    private val tokenRepository: Lazy<FcmTokenProvider> =
        lazy(ProviderFactory.getTokenProviderFactory())

    override fun onMessageReceived(message: RemoteMessage) {
        val logger = Timber.Forest
        logger.d("FCM message received $message")

        val rn = message.notification
        if (rn != null) {
            val notificationBuilder = NotificationCompat
                .Builder(applicationContext, "LOCAL_NOTIFICATIONS")
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))

            val title = rn.title
            val body = rn.body
            if (title != null && body != null) {
                logger.d("FCM message title $title")
                logger.d("FCM message body $body")
                notificationBuilder.setContentTitle(title)
                notificationBuilder.setContentText(body)
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                notificationBuilder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
                notificationBuilder.setAutoCancel(true)

                // If fromData returns null or an action of any type other than ShowContent,
                // openContentAction stays null and the fallback intent is used.
                val action = AppAction.fromData(message.data)
                val openContentAction =
                    if (action?.type == AppActionType.ShowContent) action else null
                val openContentIntent = openContentAction?.contentId?.let { contentId ->
                    val onClickIntent = Intent(applicationContext, MainActivity::class.java)
                        .putExtras(bundleOf("CONTENT_ID_FROM_NOTIFICATION_KEY" to contentId))
                    // Request code 0 with FLAG_UPDATE_CURRENT makes every push reuse one
                    // PendingIntent, whose extras are replaced by the newest content id.
                    PendingIntent.getActivity(
                        applicationContext,
                        0,
                        onClickIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }

                if (openContentIntent != null) {
                    logger.i("FCM has data, setting intent ...")
                    notificationBuilder.setContentIntent(openContentIntent)
                } else {
                    val intent =
                        NotificationScheduler.createInitialActivityIntent(applicationContext, null)
                    notificationBuilder.setContentIntent(intent)
                    logger.i("FCM missing data, no intent set!")
                }

                // The notification is posted under a fixed id, so each new push replaces the
                // previous one instead of stacking.
                val notification = notificationBuilder.build()
                logger.i("FCM Posting notification ...")
                (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
                        as NotificationManager).notify(
                    123,
                    notification
                )
            }
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("FCM On new token - try to save it...")
        val tokenProvider = tokenRepository.value
        // GlobalScope is not tied to the service, so onNewToken returns before the save finishes,
        // and the save is not cancelled with the service.
        GlobalScope.launch { tokenProvider.saveToken(token) }
    }
}
