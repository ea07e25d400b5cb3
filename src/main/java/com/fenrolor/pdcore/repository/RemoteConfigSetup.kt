package com.fenrolor.pdcore.repository

import com.fenrolor.pdcore.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

internal class RemoteConfigSetup(
    private val repository: FirebaseRemoteConfigRepositoryImpl
) : () -> FirebaseRemoteConfig {
    override fun invoke(): FirebaseRemoteConfig {
        val instance = FirebaseRemoteConfig.getInstance()
        val settingsInit: (FirebaseRemoteConfigSettings.Builder) -> Unit = RemoteConfigSettingsInitializer(repository)
        val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
        // The default is set first so the initializer can override it; a negative repository value
        // throws before any settings are applied.
        settingsBuilder.setMinimumFetchIntervalInSeconds(ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS)
        settingsInit(settingsBuilder)
        val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
        // The fetch timeout is fixed at 60 whatever the repository holds.
        remoteConfigSettings.setFetchTimeoutInSeconds(60L)
        remoteConfigSettings.setMinimumFetchIntervalInSeconds(settingsBuilder.minimumFetchIntervalInSeconds)
        instance.setConfigSettingsAsync(remoteConfigSettings.build())
        // Reads the key/value pairs of every <entry> in the defaults XML; a repeated key keeps the
        // value of the later entry. The put completes asynchronously; the instance is returned
        // without waiting for it.
        instance.setDefaultsAsync(R.xml.remote_config_defaults)
        return instance
    }
}
