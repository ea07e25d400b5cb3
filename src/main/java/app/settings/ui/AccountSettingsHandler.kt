/*
 * Serves as one observer callback for the account settings screen, with the constructor's kind
 * choosing what the incoming value is and which part of the screen it updates. Kind 0 reacts to a
 * credentials action, kind 1 renders the account card from an AuthState, kind 2 renders the
 * weight, and any other kind renders the diet preference. Every branch writes through
 * fragment.binding, so it must only run while the fragment's view binding is set.
 */
package app.settings.ui

import android.view.View
import android.widget.TextView
import androidx.navigation.ActionOnlyNavDirections
import app.layoutbinding.AnimatedCardBinding
import app.layoutbinding.SettingsBinding
import app.onboarding.CredentialsType
import com.fenrolor.cherry.util.CustomSwitch
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import login.LoginRedirect
import navigation.CredentialsNavigator
import com.fenrolor.cherry.R
import com.fenrolor.cherry.ui.settings.SettingsAccountFragment
import com.fenrolor.pdcore.repository.model.DietPreferenceType
import com.fenrolor.pdcore.utils.kilogramsToPounds
import com.fenrolor.pdcore.utils.makeTextUnderlined
import com.fenrolor.pdcore.utils.metersToCentimeters
import com.fenrolor.pdcore.utils.metersToFeetAndInches
import kotlin.math.roundToInt

class AccountSettingsHandler(
    private val fragment: SettingsAccountFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * Casts the value to the type its kind expects; a value of another type throws
     * ClassCastException, and kind 1 also throws on null because its cast is non-null.
     */
    override fun invoke(i: Any?) {
        when (kind) {
            0 -> {
                handleCredentialsAction(i as CredentialsAction?)
            }

            1 -> {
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

    /**
     * Only the openCredentials action does work: it opens the social-media credentials flow with
     * no post-login redirect.
     */
    private fun handleCredentialsAction(it: CredentialsAction?) {
        if (it != null) {
            fragment.apply {
                when (it) {
                    // An anonymous user signs up, as from the anonymous-account dialog.
                    CredentialsAction.openCredentials -> CredentialsNavigator.navigateCredentialsFacebook(
                        fragment.requireActivity(),
                        LoginRedirect.NONE,
                        CredentialsType.SOCIAL_MEDIA.ordinal,
                    )

                    CredentialsAction.idle -> Unit
                }
                // Clears the handled action so it is acted on only once; null values are skipped
                // by the check above.
                viewModel.credentialsAction.value = null
            }
        }
    }

    private fun renderAccount(it: AuthState) {
        // The header shows only for anonymous users; every other login type hides it.
        fragment.binding!!.header.visibility = when (it.viewUserState) {
            LoginType.ANONYMOUS -> View.VISIBLE
            else -> View.GONE
        }
        val userId = it.userId
        ((fragment.binding!!.addButton as SettingsBinding).actionView as TextView).apply {
            // The literal fallback matches what the long-click copy puts on the clipboard.
            text = userId ?: "Unknown"
            setOnLongClickListener(UserIdCopyListener(fragment, userId))
        }
        fragment.apply {
            (binding!!.addButton as SettingsBinding).apply {
                // Both rows become clickable for every login type except REGISTERED.
                if (it.viewUserState != LoginType.REGISTERED) {
                    switchContainer.setOnClickListener(buttonClickListener)
                    insightsContainer.setOnClickListener(buttonClickListener)
                }
                // The name and the e-mail: "unknown" when missing.
                (hintView as TextView).text = it.userName ?: getString(R.string.unknown)
                (insightsView as TextView).text = it.userEmail ?: getString(R.string.unknown)
            }
            val yearOfBirth = it.yearOfBirth
            (binding!!.barChart as AnimatedCardBinding).footerText.text = if (yearOfBirth == null) {
                getString(R.string.unknown)
            } else {
                val value = yearOfBirth.toString()
                value.makeTextUnderlined(value)
            }
            // A missing measurement unit counts as imperial, so height then shows in feet and
            // inches.
            val useMetric = it.measurementUnit?.lengthMetric ?: false
            val heightMeters = it.height
            (binding!!.barChart as AnimatedCardBinding).priceText.text = if (heightMeters == null) {
                getString(R.string.unknown)
            } else {
                val value = if (useMetric) {
                    "%s".format(metersToCentimeters(heightMeters).roundToInt()) + " " + getString(R.string.cm)
                } else {
                    // Feet and inches are truncated, not rounded: a result of (5.0, 9.8) shows as
                    // 5' 9".
                    val feetAndInches = metersToFeetAndInches(heightMeters)
                    "${feetAndInches.first.toInt()}' ${feetAndInches.second.toInt()}\""
                }
                value.makeTextUnderlined(value)
            }

            // The stored value is set before the listener built from this AuthState is attached,
            // so showing it is not handled as a user change.
            val toggleView = (binding!!.addButton as SettingsBinding).toggleView as CustomSwitch
            toggleView.setCheckedSilently(it.newsletter)
            toggleView.setOnCheckedChangeListener(
                NewsletterSwitchListener(it, toggleView, fragment),
            )
            // The posted scroll runs after the current layout pass, when the list's full height is
            // known.
            if (SettingsAccountFragmentArgs.fromBundle(requireArguments()).scrollToBottom) {
                val list = binding!!.list
                list.post { (list as androidx.core.widget.NestedScrollView).fullScroll(View.FOCUS_DOWN) }
            }
        }
        fragment.apply {
            val barChart = binding!!.barChart as AnimatedCardBinding
            barChart.footer.setOnClickListener(
                AccountSettingsClickListener(
                    fragment,
                    5,
                ),
            )
            // The year of birth row opens its dialog with the stored year, if any.
            barChart.cardLayout.setOnClickListener { _ ->
                fragment.safeNavigateFromNavController(
                    OpenDateOfBirthDialogArgs().apply {
                        // The it here is the rendered AuthState, captured when the listener was
                        // set; with no year the key is left out of the arguments.
                        it.yearOfBirth?.let { year -> arguments.putInt("yearOfBirth", year) }
                    },
                )
            }
        }
    }

    /**
     * Leaves the weight text as it was when the pair or its kilograms is null.
     */
    private fun renderWeight(it: Pair<Double?, Boolean>?) {
        if (it == null) return
        val (kilograms, isMetric) = it
        if (kilograms == null) return
        // Kilograms come in; the Boolean picks kilograms or converted pounds for display.
        val value = if (isMetric) kilograms else kilogramsToPounds(kilograms)
        val unit = fragment.getString(
            if (isMetric) R.string.weight_unit_kg else R.string.weight_unit_lbs,
        )
        // One decimal in the default locale: 62.46 kg with metric on gives "62.5 kg", and some
        // locales use a comma.
        val text = "%.1f".format(value) + ' ' + unit
        ((fragment.binding!!.barChart as AnimatedCardBinding).animation as TextView).text = text.makeTextUnderlined(text)
    }

    private fun renderDietPreference(it: DietPreferenceType?) {
        (fragment.binding!!.barChart as AnimatedCardBinding).apply {
            // The when must cover null and every DietPreferenceType constant, so a new constant
            // needs its own string here.
            val text = this@AccountSettingsHandler.fragment.getString(
                when (it) {
                    null -> R.string.unknown
                    DietPreferenceType.VEGAN -> R.string.vegan
                    DietPreferenceType.VEGETARIAN -> R.string.vegetarian
                    DietPreferenceType.PESCATARIAN -> R.string.pescatarian
                    DietPreferenceType.VARIED -> R.string.ob_diet_varied
                    DietPreferenceType.OTHER -> R.string.ob_diet_other
                },
            )
            subtitleText.text = text.makeTextUnderlined(text)
            // The diet row becomes visible only once a preference value, even null, has been
            // rendered.
            innerLayout.visibility = View.VISIBLE
            innerLayout.setOnClickListener { _ ->
                this@AccountSettingsHandler.fragment.safeNavigateFromNavController(
                    OpenDietPrefDialogArgs().apply {
                        // The dialog receives the enum ordinal, so reordering DietPreferenceType
                        // changes the preselected option; null sends no key.
                        if (it != null) arguments.putInt("selectedOption", it.ordinal)
                    },
                )
            }
        }
    }
}
