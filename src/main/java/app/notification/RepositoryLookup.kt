/*
 * Resolves one dependency from the owner's Koin container each time it is invoked, choosing the
 * type by index.
 */
package app.notification

import app.analytics.AnalyticsTracker
import app.shared.AnalyticsHost
import app.ui.SubscriptionNavigator
import app.insights.InsightsViewModel
import com.fenrolor.pdcore.repository.CacheRepository
import com.fenrolor.pdcore.repository.FcmTokenRepository
import com.fenrolor.pdcore.repository.PeriodRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RepositoryLookup(private val owner: KoinComponent, private val index: Int) : Function0<Any> {

    /**
     * Index 0 resolves CacheRepository, 1 FcmTokenRepository, 2 AnalyticsTracker, 3
     * PeriodRepository, 4 SubscriptionNavigator and 5 InsightsViewModel; any other index resolves
     * AnalyticsHost. Koin's get throws when no definition exists, and whether a fresh instance is
     * returned depends on that definition.
     */
    override fun invoke(): Any =
        when (index) {
            0 -> owner.get<CacheRepository>()
            2 -> owner.get<AnalyticsTracker>()
            1 -> owner.get<FcmTokenRepository>()
            3 -> owner.get<PeriodRepository>()
            4 -> owner.get<SubscriptionNavigator>()
            5 -> owner.get<InsightsViewModel>()
            else -> owner.get<AnalyticsHost>()
        }

}
