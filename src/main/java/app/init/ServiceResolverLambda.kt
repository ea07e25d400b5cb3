package app.init

import facebook.FacebookLoginManager
import android.content.ComponentCallbacks
import app.analytics.AnalyticsTracker
import app.onboarding.util.AppUpdateManager
import actions.ActionDispatcher
import com.fenrolor.pdcore.features.coach.promo.CoreNavigator
import com.fenrolor.pdcore.features.lock.ApplicationLifecycleCallback
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.fenrolor.pdcore.repository.SequenceOfferResolver
import network.NetworkClient
import host.AnalyticsHost
import host.BundleStateViewModel
import host.PreferencesStore
import di.KoinAndroidHelper

// Resolves a dependency from the Koin scope of the given component, selected by index.
class ServiceResolverLambda(val callbacks: ComponentCallbacks, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Each index is a fixed position that callers pass in. Inserting or renumbering a branch
        // changes what every later index resolves.
        when(index) {
            // The scope is looked up on every invoke and never held by this object. Every branch
            // uses no qualifier and no parameters, so only the requested class differs.
            0 -> return KoinAndroidHelper.getScope(callbacks).get(null, ApplicationLifecycleCallback::class, null)
            1 -> return KoinAndroidHelper.getScope(callbacks).get(null, FirebaseRemoteConfigRepository::class, null)
            // Indices 2, 4-6 and 11-16 all ask for AnalyticsTracker with no qualifier, so they
            // resolve to the same definition. Likewise 17, 18 and 24 give AnalyticsHost; 19, 21,
            // 22 and 25-27 give BundleStateViewModel; 9 and 23 give ActionDispatcher.
            2 -> return KoinAndroidHelper.getScope(callbacks).get(null, AnalyticsTracker::class, null)
            3 -> return KoinAndroidHelper.getScope(callbacks).get(null, FacebookLoginManager::class, null)
            4 -> return KoinAndroidHelper.getScope(callbacks).get(null, AnalyticsTracker::class, null)
            5 -> return KoinAndroidHelper.getScope(callbacks).get(null, AnalyticsTracker::class, null)
            6 -> return KoinAndroidHelper.getScope(callbacks).get(null, AnalyticsTracker::class, null)
            7 -> return KoinAndroidHelper.getScope(callbacks).get(null, CoreNavigator::class, null)
            8 -> return KoinAndroidHelper.getScope(callbacks).get(null, SequenceOfferResolver::class, null)
            9 -> return KoinAndroidHelper.getScope(callbacks).get(null, ActionDispatcher::class, null)
            10 -> return KoinAndroidHelper.getScope(callbacks).get(null, AppUpdateManager::class, null)
            11 -> return KoinAndroidHelper.getScope(callbacks).get(null, AnalyticsTracker::class, null)
            12 -> return KoinAndroidHelper.getScope(callbacks).get(null, AnalyticsTracker::class, null)
            13 -> return KoinAndroidHelper.getScope(callbacks).get(null, AnalyticsTracker::class, null)
            14 -> return KoinAndroidHelper.getScope(callbacks).get(null, AnalyticsTracker::class, null)
            15 -> return KoinAndroidHelper.getScope(callbacks).get(null, AnalyticsTracker::class, null)
            16 -> return KoinAndroidHelper.getScope(callbacks).get(null, AnalyticsTracker::class, null)
            17 -> return KoinAndroidHelper.getScope(callbacks).get(null, AnalyticsHost::class, null)
            18 -> return KoinAndroidHelper.getScope(callbacks).get(null, AnalyticsHost::class, null)
            19 -> return KoinAndroidHelper.getScope(callbacks).get(null, BundleStateViewModel::class, null)
            20 -> return KoinAndroidHelper.getScope(callbacks).get(null, PreferencesStore::class, null)
            21 -> return KoinAndroidHelper.getScope(callbacks).get(null, BundleStateViewModel::class, null)
            22 -> return KoinAndroidHelper.getScope(callbacks).get(null, BundleStateViewModel::class, null)
            23 -> return KoinAndroidHelper.getScope(callbacks).get(null, ActionDispatcher::class, null)
            24 -> return KoinAndroidHelper.getScope(callbacks).get(null, AnalyticsHost::class, null)
            25 -> return KoinAndroidHelper.getScope(callbacks).get(null, BundleStateViewModel::class, null)
            26 -> return KoinAndroidHelper.getScope(callbacks).get(null, BundleStateViewModel::class, null)
            // 27 is the last explicit index. Any other value, whether negative or above 27,
            // resolves NetworkClient.
            27 -> return KoinAndroidHelper.getScope(callbacks).get(null, BundleStateViewModel::class, null)
            else -> return KoinAndroidHelper.getScope(callbacks).get(null, NetworkClient::class, null)
        }
    }
}
