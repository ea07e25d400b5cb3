/*
 * Turns a consent status into one of three home-screen outcomes. When consent is available, it
 * shows a dialog with the deadline. When consent is required, it routes the fragment to terms,
 * consents or onboarding. Every other status, null included, records home entry and starts
 * observing a combined LiveData whose values go to ContentCheckHandler through
 * ObserverFunctionAdapter.
 */
package app.home

import app.auth.ObserverFunctionAdapter
import androidx.appcompat.app.AlertDialog
import app.ui.onboarding.PreferencesViewModel
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import app.session.SessionTracker
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.utils.combineLatest
import com.fenrolor.pdcore.viewmodel.ConsentStatus

class ConsentStatusHandler(private val fragment: HomeFragment) : Function1<ConsentStatus?, Unit> {
    override fun invoke(consentStatus: ConsentStatus?) {
        // A null status matches neither `is` check, so it takes the else branch.
        when (consentStatus) {
            is ConsentStatus.Available -> {
                val deadlineDate = consentStatus.deadlineDate
                // The dialog is built on the host activity, so requireActivity throws if the
                // fragment is detached when a status arrives.
                val builder = AlertDialog.Builder(fragment.requireActivity())
                // The message is written straight into the builder's params
                builder.setMessage(fragment.getString(
                    R.string.consent_title_description,
                    fragment.getString(R.string.app_name),
                    deadlineDate.toString()
                ))
                // Each button gets its own listener built from the fragment and a different
                // integer. The dialog is created and shown in one chain, and no reference to it is
                // kept.
                builder.setPositiveButton(R.string.review_now, ConsentDialogClickListener(fragment, 0))
                    .setNegativeButton(R.string.anonymous_dialog_later, ConsentDialogClickListener(fragment, 1))
                    .create()
                    .show()
            }
            is ConsentStatus.Required -> fragment.openTermsOrConsentsOrOnboarding(true)
            else -> {
                // Home entry is recorded only on this branch and before observing starts. Every
                // call that lands here records it again and registers another observer.
                SessionTracker.onHomeEntered()
                // Six sources are merged by CheckContentDataBuilder. The observer is tied to the view
                // lifecycle, so it stops when the view is destroyed.
                combineLatest(
                        (fragment.tormeRiaViewModelLazy.value as TormeRiaViewModel).specialCyclePhaseEvent,
                        fragment.homeViewModel.getDynamicLinkAsLiveData(
                            fragment.requireContext(),
                            fragment.requireActivity().intent
                        ),
                        fragment.welcomeFlowViewModel().completed,
                        (fragment.preferencesViewModelLazy.value as PreferencesViewModel).flag,
                        (fragment.deviceViewModelLazy.value as DeviceViewModel).devices,
                        fragment.homeViewModel.offersEnabled(),
                        CheckContentDataBuilder
                    )
                    .observe(fragment.viewLifecycleOwner, ObserverFunctionAdapter(ContentCheckHandler(fragment), 12))
            }
        }
    }
}
