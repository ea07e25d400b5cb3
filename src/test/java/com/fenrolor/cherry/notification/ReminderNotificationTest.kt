package com.fenrolor.cherry.notification

import android.app.NotificationManager
import androidx.work.WorkInfo
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.workDataOf
import app.altavik.DataState
import app.altavik.MainActivityCallback
import com.fenrolor.cherry.R
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.initial.InitialActivity
import com.fenrolor.cherry.ui.main.MainActivity
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.math.abs

/**
 * A predicted period with a reminder two days ahead: MainActivity's reminder callback (kind 3)
 * schedules the PERIOD work in the app's WorkManager; when it is due, NotificationWorker posts the
 * reminder with its "period started" action, opening the launcher.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderNotificationTest {

    @Test
    fun periodReminderIsScheduledAndPostedWhenDue() {
        val app = RuntimeEnvironment.getApplication()
        // Created, not shown: the callback only schedules through the activity's context.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()

        // First three days ahead, then the days are changed to two: the new work replaces the old.
        MainActivityCallback(activity, 3)(DataState(LocalDate.now().plusDays(10), null, 3, null))
        MainActivityCallback(activity, 3)(DataState(LocalDate.now().plusDays(10), null, 2, null))

        // Due at 10:00 two days before the period.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("PERIOD").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        val due = LocalDate.now().plusDays(8).toLocalDateTime(LocalTime(10, 0)).toDate().time
        assertTrue(abs(work.nextScheduleTimeMillis - due) < 2000)

        // When it is due, the job scheduler starts it, as SystemJobService does.
        val workManager = WorkManagerImpl.getInstance(app)
        WorkLauncherImpl(workManager.processor, workManager.workTaskExecutor)
            .startWork(StartStopToken(WorkGenerationalId(work.id.toString(), 0)))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        StartRoute.settle { notifications.getNotification(45057) != null }

        val reminder = notifications.getNotification(45057)
        assertEquals("LOCAL_NOTIFICATIONS", reminder.channelId)
        assertEquals(app.getString(R.string.period_started), reminder.actions.single().title)
        val opens = shadowOf(reminder.contentIntent).savedIntent
        assertEquals(InitialActivity::class.java.name, opens.component?.className)
        assertTrue(opens.getBooleanExtra("IS_PERIOD_REMINDER_NOTIFICATION_KEY", false))
    }

    @Test
    fun eachContentNotificationOpensItsOwnContent() {
        val app = RuntimeEnvironment.getApplication()
        val workManager = WorkManagerImpl.getInstance(app)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Two cycle-phase notifications with their own contents; the first is still shown.
        listOf(1 to "first", 2 to "second").forEach { (id, content) ->
            val request = OneTimeWorkRequestBuilder<NotificationWorker>().setInputData(workDataOf(
                "NOTIFICATION_ID" to id, "CONTENT_ID" to content, "TITLE_TEXT" to "Title", "MESSAGE_TEXT" to "Text"
            )).build()
            workManager.enqueue(request).result.get()
            WorkLauncherImpl(workManager.processor, workManager.workTaskExecutor)
                .startWork(StartStopToken(WorkGenerationalId(request.id.toString(), 0)))
            StartRoute.settle { notifications.getNotification(id) != null }
        }

        val opens = shadowOf(notifications.getNotification(1).contentIntent).savedIntent
        assertEquals("first", opens.getStringExtra("CONTENT_ID_FROM_NOTIFICATION_KEY"))
    }

    @Test
    fun aReminderWhoseTimeHasPassedIsNotScheduled() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()

        // The period is tomorrow, so a reminder two days ahead was due yesterday.
        MainActivityCallback(activity, 3)(DataState(LocalDate.now().plusDays(1), null, 2, null))

        val works = WorkManager.getInstance(app).getWorkInfosForUniqueWork("PERIOD").get()
        assertTrue(works.toString(), works.none { it.state == WorkInfo.State.ENQUEUED })
    }
}
