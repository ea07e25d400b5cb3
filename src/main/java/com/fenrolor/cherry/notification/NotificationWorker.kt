/*
 * Builds and posts one local notification from WorkManager input data, then reports success or
 * failure to WorkManager. doWork reads a notification id, a start-period flag, a title, a message
 * and an optional content id, and it posts nothing if the title or message is missing. If a String
 * content id is present, a tap opens MainActivity with that id. Otherwise the tap intent comes
 * from NotificationScheduler, and start-period reminders also get a button that broadcasts to
 * StartPeriodBroadcastReceiver. Each of these choices calls hasContentId.
 */
package com.fenrolor.cherry.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.main.MainActivity
import app.notification.NotificationScheduler

class NotificationWorker(val context: Context, val workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        // Safe casts on the raw map mean a missing or wrongly typed id falls back to 0, and a
        // missing or wrongly typed flag falls back to false.
        val notificationId = workerParams.inputData.keyValueMap["NOTIFICATION_ID"] as? Int ?: 0
        val isStartPeriod = workerParams.inputData.keyValueMap["START_PERIOD"] as? Boolean ?: false
        val titleMessage = workerParams.inputData.getString("TITLE_TEXT")
        val contentMessage = workerParams.inputData.getString("MESSAGE_TEXT")
        if (titleMessage != null && contentMessage != null) {
            val builder = NotificationCompat.Builder(context, "LOCAL_NOTIFICATIONS")
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setContentTitle(titleMessage)
                .setContentText(contentMessage)

            // This is true only for start-period reminders without content. For example,
            // START_PERIOD true with CONTENT_ID "abc" gives false, so the content branch is taken
            // and no button is added.
            val useExactIntent = isStartPeriod && !hasContentId()

            val onClickIntent = if (hasContentId()) {
                // getString returns null for a missing or non-String value, and hasContentId has
                // already required a String here.
                val contentId =
                    workerParams.inputData.getString("CONTENT_ID")
                        ?: throw IllegalArgumentException(
                            "Content id must exists for cycle phase notification"
                        )
                val intent = Intent(context, MainActivity::class.java).putExtras(
                    bundleOf(
                        "CONTENT_ID_FROM_NOTIFICATION_KEY" to contentId,
                        "NOTIFICATION_ID_FROM_NOTIFICATION_KEY" to notificationId
                    )
                )
                // The request code is the notification id, so each shown notification keeps
                // its own extras; FLAG_UPDATE_CURRENT only refreshes a notification with the same id.
                PendingIntent.getActivity(
                    context,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                NotificationScheduler.createInitialActivityIntent(
                    context,
                    useExactIntent,
                )
            }

            builder.setContentIntent(onClickIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
                .setAutoCancel(true)

            if (!hasContentId() && isStartPeriod) {
                // StartPeriodBroadcastReceiver acts only on this exact action string, and the
                // extra carries this notification's id.
                val actionIntent = Intent(context, StartPeriodBroadcastReceiver::class.java).apply {
                    action = "org.example.perioddiary.START_PERIOD_ACTION"
                    putExtra("android.intent.extra.NOTIFICATION_ID", notificationId)
                }
                val actionPendingIntent = PendingIntent.getBroadcast(
                    context, 0, actionIntent, PendingIntent.FLAG_IMMUTABLE
                )

                val action = NotificationCompat.Action(
                    R.drawable.ic_drop_white, context.getString(R.string.period_started),
                    actionPendingIntent
                )
                builder.addAction(action)
            }

            // Posting under notificationId means a later run with the same id replaces this
            // notification rather than adding another.
            with(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {
                notify(notificationId, builder.build())
            }
            return Result.success()
        } else {
            return Result.failure()
        }
    }

    /**
     * This is true only when CONTENT_ID exists and holds a String; a value of any other type
     * counts as absent.
     */
    private fun hasContentId() =
        workerParams.inputData.keyValueMap["CONTENT_ID"]?.let {
            String::class.java.isAssignableFrom(it.javaClass)
        } == true
}
