/*
 * Copies the repository's minimumFetchInterval into a Remote Config settings builder.
 * RemoteConfigSetup runs it after setting the library default, so a valid value replaces that
 * default.
 */
package com.fenrolor.pdcore.repository

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal class RemoteConfigSettingsInitializer(
    private val repository: FirebaseRemoteConfigRepositoryImpl
) : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(settings: FirebaseRemoteConfigSettings.Builder) {
        val minFetchInterval = repository.minimumFetchInterval
        // Zero is accepted; e.g. -1 throws IllegalArgumentException and leaves the builder
        // unchanged.
        if (minFetchInterval >= 0) {
            settings.setMinimumFetchIntervalInSeconds(minFetchInterval)
        } else {
            throw IllegalArgumentException("Minimum interval between fetches has to " +
                    "be a non-negative number. " + minFetchInterval +
                    " is an invalid argument")
        }
    }
}
