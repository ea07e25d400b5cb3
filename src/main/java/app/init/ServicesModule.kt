/*
 * Declares Koin singletons for Firebase auth, Firestore, analytics and the navigators. Each
 * definition is created once, on its first request. Because of that, the tracker's dependencies
 * are looked up in the loaded graph only when it is built, and the order of declarations in this
 * module does not matter.
 */
package app.init

import app.analytics.AnalyticsTracker
import app.shared.AnalyticsHost
import app.ui.SubscriptionNavigator
import app.ui.ContentNavigator
import com.fenrolor.onboarding.core.base.OnboardingAnalyticsProxy
import com.fenrolor.pdcore.base.PeriodCoreAnalyticsProxy
import com.fenrolor.pdcore.features.coach.promo.CoreNavigator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import org.koin.dsl.module

val ServicesModule = module {
    single<FirebaseAuth> { Firebase.auth }
    single<FirebaseFirestore> { Firebase.firestore }
    // Each get() is resolved by the type of the matching constructor parameter, so all five types
    // must be declared in some loaded module.
    single<AnalyticsTracker> { AnalyticsTracker(get(), get(), get(), get(), get()) }
    single<FirebaseAnalytics> { Firebase.analytics }
    // The tracker is the one implementation of both analytics proxies and of the content
    // screens' analytics host.
    single<OnboardingAnalyticsProxy> { get<AnalyticsTracker>() }
    single<PeriodCoreAnalyticsProxy> { get<AnalyticsTracker>() }
    single<AnalyticsHost> { get<AnalyticsTracker>() }
    single<SubscriptionNavigator> { SubscriptionNavigator() }
    single<CoreNavigator> { ContentNavigator() }
}
