/*
 * Defers dependency lookups: each instance remembers a component and an index, and nothing is
 * resolved until invoke runs. When it runs, invoke reaches the component's Koin container and asks
 * it for one class. Because the index is fixed, an instance built with a given index always asks
 * for the same type, while the object that comes back depends on how that type is defined in the
 * container. No qualifier or parameters are passed, so each requested type needs an unqualified
 * definition.
 */
package app.init

import com.facebook.login.LoginManager
import android.content.ComponentCallbacks
import app.analytics.AnalyticsTracker
import com.google.android.play.core.appupdate.AppUpdateManager
import com.android.billingclient.api.BillingClient
import com.fenrolor.pdcore.features.coach.promo.CoreNavigator
import com.fenrolor.pdcore.features.lock.ApplicationLifecycleCallback
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.SequenceOfferResolver
import app.network.NetworkClient
import app.shared.AnalyticsHost
import app.ui.SubscriptionNavigator
import app.prefs.PreferencesStore
import org.koin.android.ext.android.getKoin

// Resolves a dependency from the Koin scope of the given component, selected by index.
class ServiceResolverLambda(val callbacks: ComponentCallbacks, val index: Int) : () -> Any? {
    /**
     * A fresh container lookup happens on every call, so nothing is cached here. Two calls return
     * whatever the definition yields each time.
     */
    override fun invoke(): Any? {
        when(index) {
            // If the type has no definition in the container, Koin's get throws rather than
            // returning null, even though invoke is declared to allow null.
            0 -> return callbacks.getKoin().get(ApplicationLifecycleCallback::class)
            1 -> return callbacks.getKoin().get(FirebaseRemoteConfigRepository::class)
            // Indices 2, 4-6 and 11-16 all ask for AnalyticsTracker with no qualifier, so they
            // resolve to the same definition. Likewise 17, 18 and 24 give AnalyticsHost; 19, 21,
            // 22 and 25-27 give SubscriptionNavigator; 9 and 23 give BillingClient.
            2 -> return callbacks.getKoin().get(AnalyticsTracker::class)
            // LoginManager, CoreNavigator, SequenceOfferResolver, AppUpdateManager and
            // PreferencesStore each appear at exactly one index (3, 7, 8, 10 and 20), so they are
            // the only types whose index cannot be swapped for another.
            3 -> return callbacks.getKoin().get(LoginManager::class)
            4 -> return callbacks.getKoin().get(AnalyticsTracker::class)
            5 -> return callbacks.getKoin().get(AnalyticsTracker::class)
            6 -> return callbacks.getKoin().get(AnalyticsTracker::class)
            7 -> return callbacks.getKoin().get(CoreNavigator::class)
            8 -> return callbacks.getKoin().get(SequenceOfferResolver::class)
            9 -> return callbacks.getKoin().get(BillingClient::class)
            10 -> return callbacks.getKoin().get(AppUpdateManager::class)
            11 -> return callbacks.getKoin().get(AnalyticsTracker::class)
            12 -> return callbacks.getKoin().get(AnalyticsTracker::class)
            13 -> return callbacks.getKoin().get(AnalyticsTracker::class)
            14 -> return callbacks.getKoin().get(AnalyticsTracker::class)
            15 -> return callbacks.getKoin().get(AnalyticsTracker::class)
            16 -> return callbacks.getKoin().get(AnalyticsTracker::class)
            17 -> return callbacks.getKoin().get(AnalyticsHost::class)
            18 -> return callbacks.getKoin().get(AnalyticsHost::class)
            19 -> return callbacks.getKoin().get(SubscriptionNavigator::class)
            20 -> return callbacks.getKoin().get(PreferencesStore::class)
            21 -> return callbacks.getKoin().get(SubscriptionNavigator::class)
            22 -> return callbacks.getKoin().get(SubscriptionNavigator::class)
            23 -> return callbacks.getKoin().get(BillingClient::class)
            24 -> return callbacks.getKoin().get(AnalyticsHost::class)
            25 -> return callbacks.getKoin().get(SubscriptionNavigator::class)
            26 -> return callbacks.getKoin().get(SubscriptionNavigator::class)
            27 -> return callbacks.getKoin().get(SubscriptionNavigator::class)
            else -> return callbacks.getKoin().get(NetworkClient::class)
        }
    }
}
