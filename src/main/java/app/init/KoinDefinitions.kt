/*
 * Supplies the objects behind dependency definitions as a single function type, where a fixed
 * index chosen at construction decides which object invoke returns. The companion holds one
 * instance for each index from 0 to 8, so callers pass those named values rather than building
 * their own. Indices 0 to 2 return library or service instances without touching the scope. Index
 * 3 needs a Context already in the scope, and indices 4 to 6 need five more entries from it, so
 * those entries must be resolvable before these definitions run.
 */
package app.init

import android.content.Context
import app.analytics.AnalyticsTracker
import app.ui.ContentNavigator
import app.ui.SubscriptionNavigator
import definitions.DefinitionParameters
import injection.DependencyScope

// Koin single definitions, selected by index.
class KoinDefinitions(private val index: Int) : (DependencyScope, DefinitionParameters) -> Any? {
    /**
     * Each named value fixes its index once. defaultDefinition uses 8, which has no branch of its
     * own and lands in the else case.
     */
    companion object {
        val authDefinition = KoinDefinitions(0)
        val firestoreDefinition = KoinDefinitions(1)
        val dependencyDefinition = KoinDefinitions(2)
        val analyticsDefinition = KoinDefinitions(3)
        val analyticsServiceDefinition = KoinDefinitions(4)
        val userDefinition = KoinDefinitions(5)
        val userServiceDefinition = KoinDefinitions(6)
        val helperDefinition = KoinDefinitions(7)
        val defaultDefinition = KoinDefinitions(8)
    }
    /**
     * The parameters argument is never read. Only the scope is used, and only by indices 3 to 6.
     */
    override fun invoke(s: DependencyScope, p: DefinitionParameters): Any? {
        when(index){
            0 -> return com.google.firebase.auth.FirebaseAuth.getInstance()
            1 -> return com.google.firebase.firestore.FirebaseFirestore.getInstance()
            2 -> return services.SharedService.getInstance()
            // The scope lookup is cast to Context, so the cast throws if the lookup gives null or
            // an object of another type.
            3 -> return com.google.firebase.analytics.FirebaseAnalytics.getInstance(s.get(null, Context::class, null) as Context)
            // Indices 4, 5 and 6 run identical code, so each call builds a new tracker from the
            // same five scope entries. A change to the tracker's constructor must be made in all
            // three branches.
            4 -> return AnalyticsTracker(
                s.get(null, com.google.firebase.analytics.FirebaseAnalytics::class, null) as com.google.firebase.analytics.FirebaseAnalytics,
                s.get(null, com.google.firebase.auth.FirebaseAuth::class, null) as com.google.firebase.auth.FirebaseAuth,
                s.get(null, com.fenrolor.pdcore.repository.SettingsRepository::class, null) as com.fenrolor.pdcore.repository.SettingsRepository,
                s.get(null, app.auth.AuthRepository::class, null) as app.auth.AuthRepository,
                s.get(null, com.fenrolor.pdcore.repository.UserProfileRepository::class, null) as com.fenrolor.pdcore.repository.UserProfileRepository
            )
            5 -> return AnalyticsTracker(
                s.get(null, com.google.firebase.analytics.FirebaseAnalytics::class, null) as com.google.firebase.analytics.FirebaseAnalytics,
                s.get(null, com.google.firebase.auth.FirebaseAuth::class, null) as com.google.firebase.auth.FirebaseAuth,
                s.get(null, com.fenrolor.pdcore.repository.SettingsRepository::class, null) as com.fenrolor.pdcore.repository.SettingsRepository,
                s.get(null, app.auth.AuthRepository::class, null) as app.auth.AuthRepository,
                s.get(null, com.fenrolor.pdcore.repository.UserProfileRepository::class, null) as com.fenrolor.pdcore.repository.UserProfileRepository
            )
            6 -> return AnalyticsTracker(
                s.get(null, com.google.firebase.analytics.FirebaseAnalytics::class, null) as com.google.firebase.analytics.FirebaseAnalytics,
                s.get(null, com.google.firebase.auth.FirebaseAuth::class, null) as com.google.firebase.auth.FirebaseAuth,
                s.get(null, com.fenrolor.pdcore.repository.SettingsRepository::class, null) as com.fenrolor.pdcore.repository.SettingsRepository,
                s.get(null, app.auth.AuthRepository::class, null) as app.auth.AuthRepository,
                s.get(null, com.fenrolor.pdcore.repository.UserProfileRepository::class, null) as com.fenrolor.pdcore.repository.UserProfileRepository
            )
            // Any index outside 0 to 7, including a negative one, falls through to
            // ContentNavigator.
            7 -> return SubscriptionNavigator()
            else -> return ContentNavigator()
        }
    }
}
