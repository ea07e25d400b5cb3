/*
 * Routes values delivered to MainActivity by the kind fixed at construction: 0 and 2 take a
 * nullable first-launch flag, 1 a feedback triple, 3 a DataState for period and fertile reminders,
 * 4 phase data for cycle phase notifications, and other kinds a LocalDate. The untyped invoke
 * casts the value and either acts itself or forwards to a typed overload, which switches on kind
 * again. A value of the wrong type throws ClassCastException, and a null flag under !! throws
 * NullPointerException.
 */
package app.altavik

import androidx.work.WorkManager
import app.notification.NotificationKind
import app.notification.NotificationScheduler
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.pdcore.features.cyclephase.resolveCyclePhaseLite
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import com.fenrolor.pdcore.utils.everySecondDayIn
import com.fenrolor.pdcore.viewmodel.CommonPhaseData
import org.joda.time.LocalDate

/** Callback for [MainActivity]; [kind] selects what it does with the received value. */
class MainActivityCallback(
    val activity: MainActivity,
    val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> invoke(value as Boolean?)
            // Acts only when all three hold: the first flag is true (null throws), there was no
            // free trial in the past, and the third flag is true; otherwise nothing happens.
            1 -> if (
                (value as Triple<Boolean?, Boolean, Boolean>).let { (isNewUserAfterFreeTrial, hadFreeTrialInPast, isReturningPositive) ->
                    isNewUserAfterFreeTrial!! && !hadFreeTrialInPast && isReturningPositive
                }
            ) {
                // The feedback is marked handled before the subscription screen is started.
                activity.feedbackViewModel.onPositiveFeedbackHandled()

                activity.startActivity(
                    getSubscriptionActivityIntent(
                        activity,
                        ScreenType.POSITIVE_FEEDBACK,
                        true,
                        Source.HOME,
                    ),
                )
            }
            2 -> invoke(value as Boolean?)
            3 -> {
                val dataState = value as DataState?
                val daysBeforePeriod = dataState?.daysBeforePeriod
                val daysBeforeFertileWindow = dataState?.daysBeforeFertileWindow

                // Schedules only when both the date and the offset are present; any missing part,
                // including a null DataState, cancels the unique work named PERIOD instead.
                if (dataState?.nextPeriodStartsAt != null && daysBeforePeriod != null) {
                    NotificationScheduler.scheduleEventNotification(
                        activity,
                        NotificationKind.PERIOD,
                        dataState.nextPeriodStartsAt as LocalDate,
                        daysBeforePeriod,
                    )
                } else {
                    // Cancel the scheduled period notification
                    val workManager = WorkManager.getInstance(activity)
                    workManager.cancelUniqueWork("PERIOD")
                }

                // Same rule for the fertile window, cancelling unique work named FERTILE.
                if (dataState?.nextFertileWindowStartsAt != null && daysBeforeFertileWindow != null) {
                    NotificationScheduler.scheduleEventNotification(
                        activity,
                        NotificationKind.FERTILE,
                        dataState.nextFertileWindowStartsAt as LocalDate,
                        daysBeforeFertileWindow,
                    )
                } else {
                    // Cancel the scheduled fertile window notification
                    val workManager = WorkManager.getInstance(activity)
                    workManager.cancelUniqueWork("FERTILE")
                }
            }
            4 -> {
                val (phaseData, showFertileDays) = value as Pair<CommonPhaseData?, Boolean>

                // Null phase data cancels every job tagged CYCLE_PHASE_NOTIFICATIONS_TAG; with no
                // predictions at all, nothing is scheduled or cancelled.
                if (phaseData == null) {
                    // Cancel all cycle phase notifications
                    val workManager = WorkManager.getInstance(activity)
                    workManager.cancelAllWorkByTag("CYCLE_PHASE_NOTIFICATIONS_TAG")
                } else {
                    // Earliest predicted period start, by date key.
                    val firstPrediction = phaseData.periodPredictions.entries
                        .minByOrNull { it.key }

                    if (firstPrediction != null) {
                        val tomorrow: LocalDate = phaseData.today.plusDays(1)
                        val dayBeforePrediction: LocalDate = firstPrediction.key.minusDays(1)

                        // Example: today Jan 10 and first prediction Jan 12 give tomorrow Jan 11
                        // and day-before Jan 11, so an empty map is scheduled; a prediction on Jan
                        // 20 gives the range Jan 11 to Jan 19.
                        if (tomorrow >= dayBeforePrediction) {
                            NotificationScheduler.scheduleCyclePhaseNotifications(
                                activity,
                                emptyMap(),
                                10,
                            )
                        } else {
                            NotificationScheduler.scheduleCyclePhaseNotifications(
                                activity,
                                everySecondDayIn(
                                    tomorrow,
                                    dayBeforePrediction,
                                ).associateWith {
                                    // Each date from everySecondDayIn gets its phase; when
                                    // showFertileDays is false, the ovulation and fertile inputs
                                    // are emptied so they play no part.
                                    resolveCyclePhaseLite(
                                        it,
                                        phaseData.today,
                                        phaseData.periods,
                                        phaseData.periodPredictions,
                                        phaseData.periodsAndPredictions,
                                        phaseData.pastPregnancies,
                                        if (showFertileDays) phaseData.ovulationDays else emptyList(),
                                        if (showFertileDays) phaseData.fertileDays else emptyMap(),
                                    )
                                },
                                5,
                            )
                        }
                    }
                }
            }
            // Kind 5 and every unlisted kind, negatives included, cast to a non-null LocalDate; a
            // null value throws.
            5 -> invoke(value as LocalDate)
            else -> invoke(value as LocalDate)
        }
    }

    @Suppress("FunctionName")
    operator fun invoke(isFirstLaunchEver: Boolean?) {
        when (kind) {
            // Kind 0 opens the notification permission dialog only on a first launch; a false flag
            // does nothing.
            0 -> if (isFirstLaunchEver!!) {
                activity.navController
                    .navigate(R.id.cycleNotificationPermissionDialog, null, null)
            }
            else -> activity.firstLaunch = isFirstLaunchEver!!
        }
    }

    @Suppress("FunctionName")
    operator fun invoke(date: LocalDate) {
        when (kind) {
            // Kind 5 passes the date's string form to the activity's listener, if one is set;
            // other kinds select the date in the home view model.
            5 -> activity.dateChangeListener?.invoke(date.toString())
            else -> {
                activity.homeViewModel.selectDate(date)
            }
        }
    }
}
