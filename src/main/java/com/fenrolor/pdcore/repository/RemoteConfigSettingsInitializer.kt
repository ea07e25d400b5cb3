package com.fenrolor.pdcore.repository

import remoteconfig.RemoteConfigSettingsBuilder

internal class RemoteConfigSettingsInitializer(
    private val repository: FirebaseRemoteConfigRepositoryImpl
) : (RemoteConfigSettingsBuilder) -> Unit {
    override fun invoke(settings: RemoteConfigSettingsBuilder) {
        val minFetchInterval = repository.minimumFetchInterval
        // Zero is accepted as is; a negative interval throws IllegalArgumentException and leaves
        // the builder unchanged.
        if (minFetchInterval >= 0) {
            settings.minimumFetchInterval = minFetchInterval
        } else {
            throw IllegalArgumentException("Minimum interval between fetches has to " +
                    "be a non-negative number. " + minFetchInterval +
                    " is an invalid argument")
        }
    }
}
