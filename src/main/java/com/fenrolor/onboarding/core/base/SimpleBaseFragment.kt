/*
 * Base fragment that inflates its layout resource, binds to a host BaseActivity when attached, and
 * forwards progress and snackbar calls to that activity. On attach it registers a one-shot back
 * callback that runs the overridable onBackPressed. On create it logs a screen view and calls
 * observeAll on the activity. sendOnboardingCustomEvent maps the runtime fragment type to an
 * analytics event name, drops events that the REDUCED variant excludes unless forced, and attaches
 * extras for two of the events.
 */
package com.fenrolor.onboarding.core.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import androidx.navigation.fragment.NavHostFragment

import com.fenrolor.onboarding.core.data.OnboardingVariant
import com.fenrolor.onboarding.features.intro.fragments.AppUsageQuestionFragment
import com.fenrolor.onboarding.features.intro.fragments.BirthdayFragment
import com.fenrolor.onboarding.features.intro.fragments.TermsFragment
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.onboarding.features.onboarding.menstrual_cycle.CycleLengthFragment
import com.fenrolor.onboarding.features.onboarding.menstrual_cycle.CycleRegularityFragment
import com.fenrolor.onboarding.features.onboarding.pregnancy.ConceptionLengthFragment
import com.fenrolor.onboarding.features.onboarding.pregnancy.DueDateFragment
import com.fenrolor.onboarding.features.onboarding.questionnaire.DietFragment
import com.fenrolor.onboarding.features.onboarding.questionnaire.HealthGoalFragment
import com.fenrolor.onboarding.features.onboarding.questionnaire.HeightFragment
import com.fenrolor.onboarding.features.onboarding.questionnaire.OtherAppsFragment
import com.fenrolor.onboarding.features.onboarding.questionnaire.OtherGoalsFragment
import com.fenrolor.onboarding.features.onboarding.questionnaire.ProgramCreationFragment

import org.koin.java.KoinJavaComponent

/**
 * Base [Fragment] that inflates the given layout and forwards progress and snackbar calls to [BaseActivity].
 * This class also handles all custom events to be sent to analytics.
 * */
abstract class SimpleBaseFragment(@LayoutRes val layout : Int) : Fragment(), BaseViewInterface{
	/**
	 * Assigned only in onAttach when the host is a BaseActivity; with any other host it stays
	 * uninitialized, and onCreate or the forwarding methods then throw.
	 */
	lateinit var activity: BaseActivity<*>

	//-------------------- logging analytics --------------------
	private val analyticsProxy: OnboardingAnalyticsProxy by KoinJavaComponent.inject(OnboardingAnalyticsProxy::class.java)
	/**
	 * Per-instance flag, so the after-signup event is sent at most once even if
	 * sendOnboardingCustomEvent runs again.
	 */
	private var alreadyLoggedEvent = false

	/**
	 * Taken from the runtime class, so each subclass reports its own name.
	 */
	private val fragmentName : String = this::class.java.simpleName

	/**
	 * Only these names pass the REDUCED-variant filter without forced.
	 */
	private fun eventsForReducedFlow() = listOf(
		"onboarding_consent", "onboarding_reason", "onboarding_height", "onboarding_save_to_firestore"
	)


	//-------------------- END.logging analytics --------------------

	override fun onAttach(context: Context) {
		super.onAttach(context)
		if(context is BaseActivity<*>){
			activity = context
		}

		// The callback is tied to this fragment's lifecycle and removes itself after the first
		// press, so later presses go to other callbacks or the default handling.
		requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				onBackPressed()
				remove()
			}
		})
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Runs on every creation, including recreation, so a restored fragment logs its screen
		// view again.
		analyticsProxy.sendOnboardingScreenView(fragmentName)
		activity.observeAll()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(layout, container, false)
	}

	/**
	 * Way of creating custom event sent to analytics.
	 *
	 * The event name is picked from the type of this fragment, falling back to [source].
	 * */
	fun sendOnboardingCustomEvent(
		source: String? = null,
		graphType: GraphType? = null,
		forced: Boolean = false,
		onboardingVariant: OnboardingVariant = OnboardingVariant.FULL
	) {
		// validate custom event part
		val eventName = when(this){
			is TermsFragment-> "onboarding_consent"
			is AppUsageQuestionFragment-> "onboarding_reason"
			is HeightFragment->"onboarding_height"
			is ProgramCreationFragment->"onboarding_save_to_firestore"
			is BirthdayFragment-> "onboarding_birthday"
			is CycleLengthFragment-> "onboarding_cycle_length"
			is HealthGoalFragment->"onboarding_primary_goal"
			is OtherGoalsFragment->"onboarding_secondary_goal"
			is DietFragment-> "onboarding_diet"
			is OtherAppsFragment-> "onboarding_period_apps"
			is CycleRegularityFragment, is DueDateFragment, is ConceptionLengthFragment -> {
				// logged only once per fragment instance
				if(!alreadyLoggedEvent){
					alreadyLoggedEvent = true
					"onboarding_screen_after_signup"
				} else {
					null
				}
			}
			else -> source
		}

		// Null means the once-only event was already sent, or an unmapped fragment was given no
		// source.
		if(eventName == null) return
		// Sends unless all three hold, e.g. REDUCED with "onboarding_birthday" and not forced is
		// skipped, the same call with forced is sent, and FULL always sends.
		if(
			!(
				onboardingVariant == OnboardingVariant.REDUCED &&
				eventName !in eventsForReducedFlow() &&
				!forced
			)
		){
			// send to analytics
			val bundle : Bundle? = when(eventName){
				// display to which usage reason belongs
				"onboarding_screen_after_signup" -> {
					// Only the three graph types below set usage_reason; any other type or null
					// sends an empty bundle.
					Bundle().apply {
						(when(graphType){
							GraphType.BECOME_PREGNANT -> "becomePregnant"
							GraphType.TRACK_CYCLE -> "trackCycle"
							GraphType.TRACK_PREGNANCY -> "currentPregnancy"
							else -> null
						})?.let {util ->
							putString("usage_reason", util)
						}
					}
				}
				"onboarding_consent" -> {
					// Tells apart the forced path from the normal onboarding flow.
					val from = if(forced){"forced"} else "onboarding"
					Bundle().apply {
						putString("source", from)
					}
				}
				else -> null
			}
			// Events without extras get an empty Bundle rather than null.
			analyticsProxy.sendOnboardingAnalyticsEvent(eventName, fragmentName, bundle?:Bundle())
		}
	}

	override fun showCancelableProgress() {
		activity.showCancelableProgress()
	}

	override fun showNonCancelableProgress() {
		activity.showNonCancelableProgress()
	}

	override fun hideProgress() {
		activity.hideProgress()
	}

	override fun showSnackbar(msg: String) {
		activity.showSnackbar(msg)
	}

	open fun onBackPressed(){
		// Default back handling pops the navigation back stack; subclasses can override it.
		NavHostFragment.findNavController(this@SimpleBaseFragment).popBackStack()
	}
}
