/*
 * A function object that builds a new provider on each call, chosen by its index. The companion
 * holds one instance per index, plus typed views of them.
 */
package app.notification

class ProviderFactory(private val index: Int) : Function0<Any> {

    /**
     * Index 0 builds RepositoryProvider, 1 FcmTokenProvider and 2 AnalyticsHolder; every other
     * index builds PeriodRepositoryProvider.
     */
    override fun invoke(): Any =
        when (index) {
            0 -> RepositoryProvider()
            2 -> AnalyticsHolder()
            1-> FcmTokenProvider()
            else -> PeriodRepositoryProvider()
        }

    companion object {

        @JvmField
        val repositoryProviderFactory = ProviderFactory(0)

        @JvmField
        val fcmTokenProviderFactory = ProviderFactory(1)

        @JvmField
        val analyticsHolderFactory = ProviderFactory(2)

        @JvmField
        val periodRepositoryProviderFactory = ProviderFactory(3)

        /**
         * These unchecked casts hold only while the indexes above keep their mapping. If the
         * mapping changes, a ClassCastException surfaces where the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        fun getTokenProviderFactory(): () -> FcmTokenProvider = fcmTokenProviderFactory as () -> FcmTokenProvider

        @Suppress("UNCHECKED_CAST")
        fun getAnalyticsHolderProviderFactory(): () -> AnalyticsHolder = analyticsHolderFactory as () -> AnalyticsHolder

        @Suppress("UNCHECKED_CAST")
        fun getPeriodRepositoryProviderFactory(): () -> PeriodRepositoryProvider =
            periodRepositoryProviderFactory as () -> PeriodRepositoryProvider
    }

}
