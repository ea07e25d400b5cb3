/*
 * Forwards analytics events and screen views from the onboarding and core modules to Firebase
 * Analytics and attaches a shared metadata Bundle to each one. On the first tracking call made
 * while a user is signed in, it combines the anonymity, subscription, onboarding flow, encryption
 * and notification-type streams. Each Bundle built from them reaches metaData through
 * BundleObserver, and later calls copy that snapshot. The state lives in the companion, so every
 * instance shares one subscription and one snapshot.
 */
package app.analytics

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.fenrolor.onboarding.core.base.OnboardingAnalyticsProxy
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.repository.SettingsRepository
import com.fenrolor.pdcore.repository.UserProfileRepository
import com.fenrolor.pdcore.utils.combineLatest
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth

import app.auth.AuthRepository
import app.auth.AuthRepositoryImpl

import timber.log.Timber

import app.shared.AnalyticsHost

class AnalyticsTracker(
        private val firebaseAnalytics: FirebaseAnalytics,
        private val firebaseAuth: FirebaseAuth,
        private val settingsRepository: SettingsRepository,
        private val authRepository: AuthRepository,
        private val userProfileRepository: UserProfileRepository
) : OnboardingAnalyticsProxy,
        PeriodCoreAnalyticsProxy,
        AnalyticsHost
{
    companion object {
        private var combinedLiveData: LiveData<Bundle?>? = null
        private var observer: BundleObserver? = null
        /**
         * This stays empty until the first complete combination arrives, so events sent before
         * then carry only the screen keys.
         */
        var metaData = Bundle()

        // combineLatest builds no bundle while any value is null, so this starts at unknown, which
        // the bundle reads as no notification type.
        private val combineLock = MutableLiveData<UserType?>(UserType.unknown)

    }


    // Subscribes once, as soon as a signed-in user exists, to keep metaData up to date.
    private fun startObserving() {
        // A call made before sign-in does nothing, and the next tracking call tries again. The
        // cast requires authRepository to be an AuthRepositoryImpl; any other implementation makes
        // it throw.
        if (observer != null || firebaseAuth.currentUser?.uid == null ) return
        else combinedLiveData = combineLatest(
                (authRepository as AuthRepositoryImpl).userStateLiveData.map(AnonymousUserFilter),
                userProfileRepository.getUserProfile().map(UserStateMapper.SUBSCRIPTION_STATUS),
                settingsRepository.getOnboardingUserConfiguration().map(UserStateMapper.USER_TYPE),
                settingsRepository.getIsEncrypted(),
                combineLock
        ) { isAnonymous, isSubscribed, userType, isEncrypted, userTypeFromNotification ->
                // Called only once all five values are there.
                AnalyticsBundleFactory(isAnonymous!!, isSubscribed!!, userType!!, isEncrypted!!, userTypeFromNotification)
        }

        // observeForever has no lifecycle owner, so the observer stays attached. Once observer is
        // non-null, the guard above treats the subscription as done.
        observer = BundleObserver().apply { combinedLiveData?.observeForever(this) }
    }

    fun trackEvent(extras: Bundle?, eventName: String, currentScreenName: String) {
        startObserving()
        // A non-null extras Bundle is written into in place, so the caller's own Bundle also gains
        // the screen keys and the metadata.
        val data = extras ?: Bundle()
        data.putString(FirebaseAnalytics.Param.SCREEN_NAME, currentScreenName)
        data.putString(FirebaseAnalytics.Param.SCREEN_CLASS, currentScreenName)
        // The metadata is copied last, so its keys replace any equal keys from extras or the
        // screen entries.
        data.putAll(metaData)

        firebaseAnalytics.logEvent(
                eventName,
                data)

        val logTree = Timber.Forest
        // A Timber tag applies only to the next log call, which is why it is set again before the
        // second line.
        logTree.tag("analytics")
        logTree.d("%s -> %s", eventName, data.toString())
        logTree.tag("analytics")
        logTree.d("%s -> %s", "metaDataSnapshot", metaData)
    }

    fun trackScreenView(screenClass: String) {
        startObserving()
        val data = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenClass)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            putAll(metaData)
        }

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, data)

        val logTree = Timber.Forest
        logTree.tag("analytics")
        // Only the screen class is logged here, not the full Bundle that was sent.
        logTree.d("%s -> %s", FirebaseAnalytics.Event.SCREEN_VIEW, screenClass)
        logTree.tag("analytics")
        logTree.d("%s -> %s", "metaDataSnapshot", metaData)
    }

    override fun trackEventWithData(data: Bundle, eventName: String, screenClass: String) =
            trackEvent(data, eventName, screenClass)

    // The parameter order differs from trackEvent, so the arguments are reordered in the call.
    override fun sendOnboardingAnalyticsEvent(eventName: String,
                                              currentScreenName: String,
                                              extras: Bundle?) =
            trackEvent(extras, eventName, currentScreenName)

    override fun sendOnboardingScreenView(screenClass: String) = trackScreenView(screenClass)

    override fun sendPeriodCoreAnalyticsEvent(event: String, screenClass: String, extras: Bundle) =
            trackEvent(extras, event ,screenClass)

    override fun sendPeriodCoreScreenView(screenClass: String) = trackScreenView(screenClass)

}
