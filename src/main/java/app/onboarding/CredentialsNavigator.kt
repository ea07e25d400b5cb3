/*
 * Turns each navigation answer from the sign-in flow into a screen change for the credentials
 * activity. Depending on the answer, it swaps the shown fragment, starts the intro, questionnaire,
 * subscription or notification prompt through the activity's launchers, or leaves for the main
 * screen. Being a function of Answer, it can be handed over as an observer of answers. The
 * YesAnswer path reads a remote flag first. It then completes onboarding directly, launches the
 * questionnaire, or writes SkipAnswer back into the view model's navigationEvent, which re-enters
 * this function and starts the app-reason-only intro.
 */
package app.onboarding

import android.content.Intent
import android.net.Uri
import app.auth.ObserverFunctionAdapter
import app.onboarding.util.OnboardingUtils
import com.fenrolor.cherry.repository.model.IntroCache
import com.fenrolor.cherry.repository.model.clearIntroCache
import com.fenrolor.cherry.repository.model.saveIntroCache
import com.fenrolor.cherry.ui.credentials.CredentialsActivity
import com.fenrolor.cherry.ui.main.MainActivity
import com.fenrolor.onboarding.features.intro.main.IntroActivity
import com.fenrolor.onboarding.features.intro.main.enums.Scenario
import com.fenrolor.onboarding.core.data.enums.AppUsageReason
import com.fenrolor.onboarding.core.data.enums.HealthGoal
import com.fenrolor.onboarding.core.data.models.TrackCycleData
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivity
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.notification.getNotificationPromptActivityIntent
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import com.fenrolor.pdcore.repository.OnboardingVariant
import org.joda.time.LocalDate
import timber.log.Timber

/**
 * The variant decides how YesAnswer is handled and is passed, mapped by CredentialsActivity.map,
 * to every intro launch.
 */
class CredentialsNavigator(
        private val activity: CredentialsActivity,
        private val variant: OnboardingVariant
) : (Answer) -> Unit {

    override fun invoke(answer: Answer) {
        // Runs before the when, so every answer sets the analytics user id, including those that
        // only finish the activity.
        CredentialsActivity.setAnalyticsUserId(activity)
        Timber.d("Credentials activity navigation: $answer")
        when (answer) {
            // Finishes the activity without starting any other screen.
            ThreeOptionAnswer.first -> {
                activity.finish()
            }
            ThreeOptionAnswer.second -> {
                activity.showFragment(AccountEmailFragment(), 2130772043, 2130772046)
            }
            ThreeOptionAnswer.third -> {
                // Uses the same trailing argument pair as LoginNavigationEvent.Back, the opposite
                // pair from most other fragment swaps here.
                activity.showFragment(ProfileFormFragment(), 2130772042, 2130772047)
            }
            is FlaggedAnswer -> {

                // The signup event is sent when either flag is set, but the social media fragment
                // is shown in every case.
                if (answer.enabled || answer.required) {
                    activity.analyticsProxyLazy.value.sendPeriodCoreAnalyticsEvent("onboarding_signup", CredentialsActivity::class.java.simpleName)
                }

                activity.showFragment(SocialMediaFragment(), 2130772043, 2130772046)
            }
            is YesAnswer -> {
                val vm = activity.viewModel
                val flag = vm.remoteConfigRepository.periodTrackingQuestionEnabled
                // The observer is tied to the activity's lifecycle, so the branch runs once the
                // flag has a value while the activity is active.
                flag.observe(activity, ObserverFunctionAdapter({ enabled ->
                    when (variant) {
                        // The MINIMUM variant asks nothing: it stores an intro cache with the
                        // TRACK_CYCLE reason, records the onboarding end time and completes
                        // onboarding with a preset configuration.
                        OnboardingVariant.MINIMUM -> {
                            // Stores the reason by its ordinal, so reordering AppUsageReason would
                            // change what this cache means.
                            vm.preferences.saveIntroCache(IntroCache(AppUsageReason.TRACK_CYCLE.ordinal, 0))
                            vm.cacheRepository.updateOnboardingEnd(System.currentTimeMillis())
                            vm.saveConfiguration(
                                OnboardingUtils.toOnboardingUserConfiguration(TrackCycleData.default(), null, HealthGoal.REGULATE_CYCLE_NATURALLY, 28),
                                ScreenType.WHY_PREMIUM
                            )
                        }
                        else -> {
                            val reason = vm.getAppUsageReason()
                            val yearOfBirth = vm.getYearOfBirth()
                            // A missing usage reason restarts the intro (app reason only) for every
                            // other variant; a missing year of birth only for FULL. Both paths clear
                            // the intro cache first.
                            if (reason == null || (variant == OnboardingVariant.FULL && yearOfBirth == null)) {
                                Timber.d("App reason or year of birth missing, restarting intro!")
                                vm.preferences.clearIntroCache()
                                // SkipAnswer comes back through this navigator and launches the
                                // intro with Scenario.APP_REASON_ONLY.
                                vm.navigationEvent.value = SkipAnswer.INSTANCE
                            } else {
                                // The questionnaire follows the goal the intro asked for.
                                val type = when (reason) {
                                    AppUsageReason.TRACK_CYCLE -> GraphType.TRACK_CYCLE
                                    AppUsageReason.BECOME_PREGNANT -> GraphType.BECOME_PREGNANT
                                    AppUsageReason.TRACK_PREGNANCY -> GraphType.TRACK_PREGNANCY
                                }
                                // Age is counted in whole calendar years; an unknown year of birth
                                // counts as underage.
                                val underage = if (yearOfBirth != null) LocalDate.now().year - yearOfBirth < 18 else true
                                // Passes the remote flag as enabled and the variant by its enum
                                // name.
                                activity.onboardingLauncher.launch(
                                        OnboardingActivity.getStartIntent(activity, type, underage, enabled, variant.name)
                                )
                            }
                        }
                    }
                    // One-shot: later emissions of the flag don't start the questionnaire again.
                    flag.removeObservers(activity)
                }, 3))
            }
            is ValueAnswer -> {
                val intent = activity.intent
                val mainIntent = Intent(activity, MainActivity::class.java)
                // NEW_TASK with CLEAR_TASK discards the current task, so Back from the main screen
                // does not return to the credentials flow.
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // A null value is allowed; UserStateObserver sends ValueAnswer(null, false) for
                // users who are already onboarded.
                mainIntent.putExtra("REQUEST_PERIOD_ENTRY", answer.value as java.io.Serializable?)
                mainIntent.putExtra("CONSENTS_ACCEPTED", answer.flag)
                if (intent != null) {
                    // The launching intent's extras are copied last, so any extras in it with the
                    // same keys replace the two set above.
                    mainIntent.putExtras(intent)
                }
                activity.startActivity(mainIntent)
                activity.finish()
            }
            is ScreenTypeArgs -> {
                // Source.ONBOARDING tags the subscription screen with where it was opened from;
                // the answer's screenType selects which screen.
                val intent = getSubscriptionActivityIntent(activity,
                        answer.screenType,
                        source = Source.ONBOARDING)
                activity.subscriptionLauncher.launch(intent)
            }
            is NoAnswer -> {
                activity.notificationPromptLauncher.launch(getNotificationPromptActivityIntent(activity))
            }
            is UnknownAnswer -> {
                // UnknownAnswer, NotSureAnswer, UsageChoice, SkipAnswer and OtherAnswer differ
                // only in the intro scenario they start.
                activity.introLauncher.launch(
                        IntroActivity.getStartIntent(
                                activity,
                                Scenario.TERMS_AND_APP_REASON,
                                CredentialsActivity.map(variant)
                        )
                )
            }
            is NotSureAnswer -> {
                activity.introLauncher.launch(
                        IntroActivity.getStartIntent(
                                activity,
                                Scenario.TERMS_AND_APP_REASON_AS_REGISTERED,
                                CredentialsActivity.map(variant)
                        )
                )
            }
            is UsageChoice -> {
                activity.introLauncher.launch(
                        IntroActivity.getStartIntent(
                                activity,
                                Scenario.TERMS_ONLY,
                                CredentialsActivity.map(variant)
                        )
                )
            }
            is SkipAnswer -> {
                activity.introLauncher.launch(
                        IntroActivity.getStartIntent(
                                activity,
                                Scenario.APP_REASON_ONLY,
                                CredentialsActivity.map(variant)
                        )
                )
            }
            LoginNavigationEvent.ShowAnonymousSignInWarningClick -> {
                activity.showFragment(AnonymousWarningFragment(), 2130772043, 2130772046)
            }
            LoginNavigationEvent.SignInAnonymouslyClick -> {
                // No screen changes here; later navigation depends on what the view model emits
                // after the sign-in.
                activity.viewModel.signInAnonymously()
            }
            LoginNavigationEvent.LoginSuccess -> {
                activity.showFragment(TermsFragment2(), 2130772043, 2130772046)
            }
            LoginNavigationEvent.ForgotPassword -> {
                // Opens the password recovery web page in whatever app handles ACTION_VIEW for the
                // link.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://coach.vendor.example/#/mpt/password-recover?redirect=PD")))
            }
            LoginNavigationEvent.Back -> {
                // Back returns to the social media fragment using the trailing pair shown with
                // ThreeOptionAnswer.third.
                activity.showFragment(SocialMediaFragment(), 2130772042, 2130772047)
            }
            is OtherAnswer -> {
                activity.introLauncher.launch(
                        IntroActivity.getStartIntent(
                                activity,
                                Scenario.TERMS_ONLY_UNREGISTERED,
                                CredentialsActivity.map(variant)
                        )
                )
            }
        }
    }
}
