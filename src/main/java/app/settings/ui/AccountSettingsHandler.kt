package app.settings.ui

import android.view.View
import app.common.DispatchRunnable
import app.common.ViewRunnable
import app.credentials.CredentialsNavigator
import app.ui3.ClickDispatcher
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.settings.SettingsAccountFragment
import com.fenrolor.pdcore.repository.model.DietPreferenceType
import com.fenrolor.pdcore.utils.kilogramsToPounds
import com.fenrolor.pdcore.utils.makeTextUnderlined
import com.fenrolor.pdcore.utils.metersToCentimeters
import com.fenrolor.pdcore.utils.metersToFeetAndInches
import kotlin.math.roundToInt

/**
 * One callback type serves several observers, and `kind` picks which one. Each kind expects its
 * own payload type, and the cast is unchecked, so pairing a kind with the wrong payload throws a
 * ClassCastException.
 */
class AccountSettingsHandler(
    private val fragment: SettingsAccountFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(i: Any?) {
        when (kind) {
            0 -> {
                handleCredentialsAction(i as CredentialsAction?)
            }

            1 -> {
                // The cast is to a non-null type, so a null payload for kind 1 fails here instead
                // of being skipped.
                renderAccount(i as AuthState)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                renderWeight(i as Pair<Double?, Boolean>?)
            }

            else -> {
                renderDietPreference(i as DietPreferenceType?)
            }
        }
    }

    private fun handleCredentialsAction(it: CredentialsAction?) {
        if (it != null) {
            fragment.apply {
                when (it) {
                    CredentialsActionConstants.openCredentials -> CredentialsNavigator.start(
                        fragment.requireActivity(),
                        null,
                        6,
                    )

                    CredentialsActionConstants.idle -> Unit
                }
                // The action is cleared once it has been handled, so it runs only once. When the
                // observer sees the null value it does nothing, because of the null check above.
                viewModel.credentialsAction.value = null
            }
        }
    }

    private fun renderAccount(it: AuthState) {
        fragment.binding!!.header.visibility = when (it.loginType) {
            LoginType.GUEST -> View.VISIBLE
            else -> View.GONE
        }
        val userId = it.userId
        fragment.binding!!.addButton.captionView.apply {
            text = userId ?: "Unknown"
            post(DispatchRunnable(16, userId, this))
            setOnLongClickListener(UserIdCopyListener(fragment, userId))
        }
        fragment.apply {
            binding!!.addButton.apply {
                // Click listeners on these containers are set only for non-registered users.
                // Registered users get no listener from this code.
                if (it.loginType != LoginType.REGISTERED) {
                    switchContainer.setOnClickListener(buttonClickListener)
                    insightsContainer.setOnClickListener(buttonClickListener)
                }
                val canEdit = it.loginType == LoginType.REGISTERED
                bindEditableField(nameValue, it.firstName, canEdit)
                bindEditableField(emailValue, it.email, canEdit)
            }
            val phoneNumber = it.phoneNumber
            binding!!.barChart.footerText.text = if (phoneNumber == null) {
                getString(R.string.unknown)
            } else {
                val value = phoneNumber.toString()
                makeTextUnderlined(value, value)
            }
            // When units are missing, imperial is used.
            val useMetric = it.units?.lengthMetric ?: false
            val heightMeters = it.heightMeters
            binding!!.barChart.priceText.text = if (heightMeters == null) {
                getString(R.string.unknown)
            } else {
                // Example: 1.75 m becomes "175 cm".
                val value = if (useMetric) {
                    "%s".format(metersToCentimeters(heightMeters).roundToInt()) + " " + getString(R.string.cm)
                } else {
                    // Feet and inches are each truncated with toInt, not rounded.
                    val feetAndInches = metersToFeetAndInches(heightMeters)
                    "${feetAndInches.first.toInt()}' ${feetAndInches.second.toInt()}\""
                }
                makeTextUnderlined(value, value)
            }

            val toggleView = binding!!.addButton.toggleView
            // The stored value is set before the listener is attached, so restoring it is not
            // treated as a user change.
            toggleView.setCheckedSilently(it.optIn)
            toggleView.setOnCheckedChangeListener(
                NewsletterSwitchListener(it, toggleView, fragment),
            )
            // The scroll is posted so that it runs after the list has been laid out.
            if (SettingsAccountFragmentArgs.fromBundle(requireArguments()).scrollToBottom) {
                val list = binding!!.list
                list.post(ViewRunnable(list, 20))
            }
        }
        fragment.apply {
            val barChart = binding!!.barChart
            barChart.footer.setOnClickListener(
                AccountSettingsClickListener(
                    fragment,
                    5,
                ),
            )
            barChart.cardLayout.setOnClickListener(
                ClickDispatcher(21, fragment, it),
            )
        }
    }

    private fun renderWeight(it: Pair<Double?, Boolean>?) {
        // If the pair or the weight is null, the function returns early and the previous text
        // stays on screen.
        if (it == null) return
        val (kilograms, isMetric) = it
        if (kilograms == null) return
        val value = if (isMetric) kilograms else kilogramsToPounds(kilograms)
        val unit = fragment.getString(
            if (isMetric) R.string.weight_unit_kg else R.string.weight_unit_lbs,
        )
        // Example: 70 kg in metric shows "70.0 kg". The format uses the default locale, so the
        // decimal separator can be a comma.
        val text = "%.1f".format(value) + ' ' + unit
        fragment.binding!!.barChart.animation.text = makeTextUnderlined(text, text)
    }

    /**
     * The `when` below is exhaustive over the enum, so a new DietPreferenceType value needs a
     * branch here. A null value shows "unknown".
     */
    private fun renderDietPreference(it: DietPreferenceType?) {
        fragment.binding!!.barChart.apply {
            val text = this@AccountSettingsHandler.fragment.getString(
                when (it) {
                    null -> R.string.unknown
                    DietPreferenceType.VEGAN -> R.string.vegan
                    DietPreferenceType.VEGETARIAN -> R.string.vegetarian
                    DietPreferenceType.KETOGENIC -> R.string.ketogenic
                    DietPreferenceType.PESCATARIAN -> R.string.pescatarian
                    DietPreferenceType.PALEO -> R.string.paleo
                },
            )
            subtitleText.text = makeTextUnderlined(text, text)
            // The inner layout becomes visible only after a value has been delivered.
            innerLayout.visibility = View.VISIBLE
            innerLayout.setOnClickListener(
                ClickDispatcher(
                    20,
                    this@AccountSettingsHandler.fragment,
                    it,
                ),
            )
        }
    }
}
