/*
 * Handles the start-period button on reminder notifications by recording a period start for today,
 * logging an analytics event and dismissing the notification. The period repository and the
 * analytics holder come lazily from ProviderFactory and are resolved only when a matching
 * broadcast arrives.
 */
package com.fenrolor.cherry.notification

import app.analytics.ReminderType
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.notification.AnalyticsHolder
import app.notification.PeriodRepositoryProvider
import app.notification.ProviderFactory
import app.notification.startPeriodToday

class StartPeriodBroadcastReceiver : BroadcastReceiver() {

    private val periodRepositoryProvider: Lazy<PeriodRepositoryProvider> =
        lazy(ProviderFactory.getPeriodRepositoryProviderFactory())
    private val analyticsHolder = lazy(ProviderFactory.getAnalyticsHolderProviderFactory())

    override fun onReceive(context: Context, intent: Intent) {
        // Other actions are ignored, and this string matches the one NotificationWorker sets on
        // the button intent.
        if (intent.action == "org.example.perioddiary.START_PERIOD_ACTION") {
            val periodRepository = periodRepositoryProvider.value
            // onReceive returns before startPeriodToday completes.
            GlobalScope.launch { periodRepository.startPeriodToday() }

            // Report that the period start reminder was acted upon
            val tracker = analyticsHolder.value.tracker.value
            // The event's screen name is the class's simple name "AnalyticsHolder", and its type
            // is the enum name "periodStart".
            val screenName = AnalyticsHolder::class.java.simpleName
            val bundle = Bundle()
            bundle.putString("type", ReminderType.periodStart.name)
            tracker.trackEvent(bundle, "notification_reminder_opened", screenName)

            with(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {
                cancel(45057)
            }
        }
    }
}
