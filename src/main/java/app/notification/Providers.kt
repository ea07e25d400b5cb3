package app.notification

import app.analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent

/**
 * The Koin lookups of the notification components, which are created by the system rather than
 * by Koin; each looks its dependency up on first use.
 */
class RepositoryProvider : KoinComponent {
    val repository: Lazy<Any> = lazy(RepositoryLookup(this, 0))
}

class FcmTokenProvider : KoinComponent {
    val repository: Lazy<Any> = lazy(RepositoryLookup(this, 1))

    suspend fun saveToken(token: String) = FcmTokenSaver(this, token).saveToken()
}

class AnalyticsHolder : KoinComponent {
    internal val tracker: Lazy<AnalyticsTracker> = lazy { RepositoryLookup(this, 2)() as AnalyticsTracker }
}

class PeriodRepositoryProvider : KoinComponent {
    val repository: Lazy<Any> = lazy(RepositoryLookup(this, 3))
}
