/*
 * Schedules local notifications as delayed one-time NotificationWorker requests in WorkManager,
 * and builds the PendingIntent that opens InitialActivity. Cycle-phase scheduling first cancels
 * every request with the cycle-phase tag. It then asks pickPhaseNotification for one notification
 * per given day, and after those days continues every second day with the Luteal phase. Each of
 * these requests is enqueued under its own notification id. A growing list of ids is passed to
 * each pick, together with the seen ids read from the CacheRepository behind factoryLazy. Period
 * and fertile reminders are separate: each kind has one unique request, named after the kind,
 * which a new call replaces.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.cyclephase.pickPhaseNotification
import app.notification.NotificationKind.FERTILE
import app.notification.NotificationKind.LOG_YOUR_DATA
import app.notification.NotificationKind.PERIOD
import com.fenrolor.cherry.R
import com.fenrolor.cherry.notification.NotificationWorker
import com.fenrolor.cherry.ui.initial.InitialActivity
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.pdcore.features.cyclephase.CyclePhaseType
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.utils.everySecondDayIn
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.Seconds

object NotificationScheduler {

    /**
     * Built on first access and reused; the casts below rely on repositoryProviderFactory producing a
     * RepositoryProvider.
     */
    private val factoryLazy = lazy(ProviderFactory.repositoryProviderFactory)

    /**
     * Request code 0 and FLAG_UPDATE_CURRENT make every call target the same PendingIntent, since
     * extras are not part of PendingIntent matching. Each call therefore overwrites the earlier
     * extras. When isPeriodReminder is null, no extra is put, so the key stays absent rather than
     * false.
     */
    fun createInitialActivityIntent(context: Context, isPeriodReminder: Boolean?): PendingIntent {
        val initialActivityIntent = Intent(context, InitialActivity::class.java).apply {
            if (isPeriodReminder != null) {
                putExtra("IS_PERIOD_REMINDER_NOTIFICATION_KEY", isPeriodReminder)
            }
        }
        return PendingIntent.getActivity(
            context,
            0,
            initialActivityIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Returns the notification's id so the caller can record it in the list later passed to
     * pickPhaseNotification.
     */
    private fun scheduleCyclePhaseNotification(
        context: MainActivity,
        phaseNotification: PeriodDiaryPhaseNotification,
        date: LocalDate,
    ): Int {
        // Morning fires at 11:00 and Night at 20:00 local time on the given date.
        val hour = when (phaseNotification.time) {
            NotificationTime.Morning -> 11
            NotificationTime.Night -> 20
        }
        val dateTime = date.toLocalDateTime(LocalTime.MIDNIGHT.plusHours(hour))
        // The delay is counted from the current local time; for example, Night on today's date
        // checked at 10:00 gives 10 hours, or 36000 seconds.
        val seconds = Seconds.secondsBetween(LocalDateTime.now(), dateTime).seconds
        return phaseNotification.run {
            OneTimeWorkRequestBuilder<NotificationWorker>()
                .addTag("CYCLE_PHASE_NOTIFICATIONS_TAG")
                .setInitialDelay(seconds.toLong(), TimeUnit.SECONDS)
                .apply {
                    setInputData(
                        workDataOf(
                            "NOTIFICATION_ID" to phaseNotification.id,
                            "CONTENT_ID" to contentId,
                            "TITLE_TEXT" to title,
                            "MESSAGE_TEXT" to message
                        )
                    )
                }
                .build()
                .let { request ->
                    with(WorkManager.getInstance(context)) {
                        // The unique name is the notification id as text. With APPEND_OR_REPLACE,
                        // a request under an id that already has work is chained after that work,
                        // and a failed or cancelled chain is replaced by a new one.
                        enqueueUniqueWork(
                            id.toString(),
                            ExistingWorkPolicy.APPEND_OR_REPLACE,
                            listOf(request)
                        )
                    }
                }
            // The id is the last expression of run and so is returned; the result of the
            // WorkManager chain is discarded.
            id
        }
    }

    /**
     * The tag cancel comes first, so each call rebuilds the whole cycle-phase set instead of
     * adding to it. Untagged period and fertile reminders are not touched.
     */
    fun scheduleCyclePhaseNotifications(
        context: MainActivity,
        daysAndPhases: Map<LocalDate, CyclePhaseType>,
        amountOfDays: Int
    ) {
        with(WorkManager.getInstance(context)) {
            cancelAllWorkByTag("CYCLE_PHASE_NOTIFICATIONS_TAG")
        }
        // Shared with scheduleEverySecondDay, so the picks made there also see the ids scheduled
        // in the loop below.
        val notificationIds = mutableListOf<Int>()

        if (daysAndPhases.isNotEmpty()) {
            // Schedule the set of notifications
            for ((date, phase) in daysAndPhases) {
                // A null pick leaves that date without a notification and adds nothing to the
                // list. The repository is looked up again on every iteration.
                pickPhaseNotification(
                    phase,
                    ((factoryLazy.value as RepositoryProvider).repository.value as CacheRepository).seenCyclePhaseNotificationIds,
                    notificationIds
                )?.let {
                    notificationIds += scheduleCyclePhaseNotification(context, it, date)
                }
            }

            // Schedule notifications every second day, starting two days after the last given date
            val lastDate = daysAndPhases.maxOf { it.key }
            val firstCalculatedDate = lastDate.plusDays(2)
            scheduleEverySecondDay(context, firstCalculatedDate, amountOfDays, notificationIds)
        } else {
            // Schedule notifications every second day, starting tomorrow
            val firstCalculatedDate = LocalDate.now().plusDays(1)
            scheduleEverySecondDay(context, firstCalculatedDate, amountOfDays, notificationIds)
        }
    }

    private fun scheduleEverySecondDay(
        context: MainActivity,
        firstDate: LocalDate,
        amountOfCalculatedDays: Int,
        notificationIds: MutableList<Int>
    ) {
        // The end date spans amountOfCalculatedDays steps of two days: for 3 it is firstDate plus
        // 4 days, and for 0 it falls two days before firstDate.
        val lastDate = firstDate.plusDays((amountOfCalculatedDays - 1) * 2)
        val dates = everySecondDayIn(firstDate, lastDate)
        for (date in dates) {
            // Every generated date is treated as Luteal, whatever phase that day actually is.
            pickPhaseNotification(
                CyclePhaseType.Luteal,
                ((factoryLazy.value as RepositoryProvider).repository.value as CacheRepository).seenCyclePhaseNotificationIds,
                notificationIds
            )?.let {
                notificationIds += scheduleCyclePhaseNotification(context, it, date)
            }
        }
    }

    /**
     * Fires at 10:00 on the day that lies daysBefore days ahead of the event. A new call replaces
     * any pending reminder of the same kind.
     */
    fun scheduleEventNotification(
        context: MainActivity,
        type: NotificationKind,
        nextEventDate: LocalDate,
        daysBefore: Int
    ) {
        // For example, an event three days from today with daysBefore 1 targets 10:00 two days
        // from today.
        val nextEventDateTime = nextEventDate.minusDays(daysBefore).toLocalDateTime(LocalTime.MIDNIGHT.plusHours(10))
        val todayDateTime = LocalDateTime.now()
        val seconds = Seconds.secondsBetween(todayDateTime, nextEventDateTime).seconds

        /* a reminder whose time has already passed, or a log-your-data reminder, is skipped */
        if (seconds < 0L || type == LOG_YOUR_DATA) {
            // Any kind is skipped when late; LOG_YOUR_DATA is never enqueued here. A late PERIOD or
            // FERTILE reminder still takes its kind's earlier one away, as a new one would.
            if (type != LOG_YOUR_DATA) WorkManager.getInstance(context).cancelUniqueWork(type.name)
            return
        }

        val oneTimeWorkRequest = OneTimeWorkRequestBuilder<NotificationWorker>()
            .setInitialDelay(seconds.toLong(), TimeUnit.SECONDS)
            .apply {
                // Each kind uses a fixed id, so a rescheduled reminder reuses it. The
                // LOG_YOUR_DATA branches here and below only complete the when, because that kind
                // has already returned above.
                val notificationId = when (type) {
                    PERIOD -> 45057
                    FERTILE -> 45058
                    LOG_YOUR_DATA -> throw IllegalArgumentException("Invalid notification type!")
                }
                val startPeriod = type == PERIOD
                val texts = when (type) {
                    // A random title/message pair is drawn each time a reminder is scheduled.
                    PERIOD -> periodTextIds.random()
                    FERTILE -> phaseTextIds.random()
                    LOG_YOUR_DATA -> throw IllegalArgumentException("Invalid notification type!")
                }
                val title = context.getString(texts.first)
                // For 0 days the lowercased "today" string is used, and for 1 day the "tomorrow"
                // string. Otherwise the plural form is chosen and formatted by the count, so 3
                // gives the count-3 plural prefixed by the cycle_days string.
                val dateText =
                    if (daysBefore == 0) context.getString(R.string.cycle_today).lowercase(Locale.getDefault())
                    else if (daysBefore == 1) context.getString(R.string.cycle_string_tomorrow)
                    else context.resources.getQuantityString(R.plurals.cycle_after_not_today, daysBefore, daysBefore)
                        .let { "${context.getString(R.string.cycle_days)} $it" }
                // The message resource is expected to hold a literal {date} placeholder; if it is
                // absent, the text is left unchanged.
                val message = context.getString(texts.second).replace("{date}", dateText)
                setInputData(
                    workDataOf(
                        "NOTIFICATION_ID" to notificationId,
                        "START_PERIOD" to startPeriod,
                        "TITLE_TEXT" to title,
                        "MESSAGE_TEXT" to message
                    )
                )
            }
            .build()
        with(WorkManager.getInstance(context)) {
            // REPLACE under the kind's name cancels any pending earlier reminder, which keeps at
            // most one per kind.
            beginUniqueWork(
                type.name,
                ExistingWorkPolicy.REPLACE,
                listOf(oneTimeWorkRequest)
            ).enqueue()
        }
    }

    /**
     * Pairs of title and message string resources; the first item is the title and the second the
     * message.
     */
    private val periodTextIds = listOf(
        R.string.cycle_notification_period_title_1 to R.string.cycle_notification_period_message_1,
        R.string.cycle_notification_period_title_2 to R.string.cycle_notification_period_message_2,
        R.string.cycle_notification_period_title_3 to R.string.cycle_notification_period_message_3,
    )

    private val phaseTextIds = listOf(
        R.string.cycle_notification_phase_title_1 to R.string.cycle_notification_phase_message_1,
        R.string.cycle_notification_phase_title_2 to R.string.cycle_notification_phase_message_2,
        R.string.cycle_notification_phase_title_3 to R.string.cycle_notification_phase_message_3,
    )
}
