/*
 * Routes a click on the home screen to a behaviour chosen by an integer fixed when the listener is
 * created, so one class can serve many views. Most branches navigate through the fragment's nav
 * controller, either with a bare action ID or with a generated args object. Others start the
 * subscription activity, open an entry dialog, toggle a card's details or begin a device sync. The
 * clicked view is never read.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy.Companion.withIvyPromoOptionSelected
import com.fenrolor.pdcore.features.device.DeviceNavigationHelper
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.SourceData
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

/**
 * action selects the branch in onClick; a value with no case of its own, such as 13 or any
 * negative number, takes the else branch.
 */
class HomeClickListener(
    private val fragment: HomeFragment,
    private val action: Int
): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                // The sync attempt uses the fragment's context and is handed a
                // DeviceSyncClickAction built around the same fragment.
                DeviceNavigationHelper.tryToSync(fragment.requireContext(), DeviceSyncClickAction(fragment))
            }
            1 -> {
                // Flips the details view of the expandable card: a visible view is hidden, since
                // setting isVisible to false makes it GONE, and a hidden one is shown.
                fragment.homeContent.expandableCard.details.let {
                it.isVisible = !it.isVisible
                }
            }
            2 -> {
                // Starts the subscription activity on the cycle analysis screen type, tagged with
                // the home source and cycle analysis source data.
                fragment.startActivity(
                    getSubscriptionActivityIntent(
                    fragment.requireContext(),
                    ScreenType.CYCLE_ANALYSIS,
                    source = Source.HOME,
                    sourceData = SourceData.CYCLE_ANALYSIS
                ))
            }
            3 -> {
                // Opens the "why premium" explanation
                fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363251))
            }
            4 -> {
                fragment.openEntryDialog(EntryType.SYMPTOMS)
            }
            5 -> {
                fragment.openEntryDialog(EntryType.WEIGHT)
            }
            6 -> {
                // Opens the temperature screen
                fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363246))
            }
            // Actions 6 and 7 lead to the same destination.
            7 -> {
                // Opens the temperature screen
                fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363246))
            }
            8 -> {
                // The date is read from the fragment when the click happens, not when the listener
                // was built, so the note dialog opens for the day currently selected.
                fragment.safeNavigateFromNavController(
                    NoteEntryDialogArgs(
                        fragment.selectedDate()
                    ))
            }
            9 -> {
                fragment.safeNavigateFromNavController(MyDiaryDialogArgs())
            }
            10 -> {
                fragment.safeNavigateFromNavController(CycleAnalysisDialogArgs())
            }
            11 -> {
                fragment.safeNavigateFromNavController(PeriodAnalysisDialogArgs())
            }
            12 -> {
                // The same date rule as action 8 applies: the chooser gets the date selected at
                // click time.
                fragment.safeNavigateFromNavController(
                    FenmeTixDataChooserDialogArgs(
                        fragment.selectedDate()
                    ))
            }
            14 -> {
                // Opens the anonymous dialog
                fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363203))
            }
            else -> {
                // The promo selection is logged with home as its origin before the navigation
                // call, so it is sent for every fall-through code, including 13.
                fragment.analyticsProxy.sendPeriodCoreAnalyticsEvent(
                    PeriodCoreAnalyticsProxy.Companion.CustomEvent.IVY_PROMO_OPTION_SELECTED.key,
                    "HomeFragment",
                    Bundle().withIvyPromoOptionSelected("home")
                )
                // Opens the "meet Ivy Plus" screen
                fragment.safeNavigateFromNavController(ActionOnlyNavDirections(2131363226))
            }
        }
    }
}
