package com.fenrolor.pdcore.repository

import android.util.Log
import appcore.AppContainer
import callables.IndexedCallable
import com.fenrolor.pdcore.R
import com.google.android.gms.tasks.Tasks
import configstore.ConfigBundle
import configstore.FetchIntervals
import continuations.IndexedContinuation
import executors.DirectExecutor
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigRegistry
import remoteconfig.RemoteConfigSettingsBuilder
import settings.FetchSettings

internal class RemoteConfigSetup(
    private val repository: FirebaseRemoteConfigRepositoryImpl
) : () -> RemoteConfig {
    override fun invoke(): RemoteConfig {
        val instance = AppContainer.getInstance().get(RemoteConfigRegistry::class.java).defaultConfig()
        val settingsInit: (RemoteConfigSettingsBuilder) -> Unit = RemoteConfigSettingsInitializer(repository)
        val settingsBuilder = RemoteConfigSettingsBuilder()
        // The default is set first so the initializer can override it; a negative repository value
        // throws before any settings are applied.
        settingsBuilder.minimumFetchInterval = FetchIntervals.DEFAULT_MINIMUM_FETCH_INTERVAL
        settingsInit(settingsBuilder)
        val remoteConfigSettings = FetchSettings()
        // The fetch timeout is fixed at 60 whatever the repository holds.
        remoteConfigSettings.fetchTimeout = 60L
        remoteConfigSettings.minimumFetchInterval = settingsBuilder.minimumFetchInterval
        // Applies the settings on the config's own executor
        Tasks.call(instance.executor, IndexedCallable(8, instance, remoteConfigSettings))
        val remoteConfigDefault = R.xml.remote_config_defaults
        val context = instance.context
        val defaults = HashMap<String, String>()
        // Reads the key/value pairs of every <entry> in the defaults XML
        try {
            val resources = context.resources
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.")
            } else {
                val parser = resources.getXml(remoteConfigDefault)
                var eventType = parser.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // Text is attributed to the most recently opened tag; clearing it on every
                        // end tag drops whitespace between tags.
                        tagName = parser.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.name == "entry") {
                            if (key != null && value != null) {
                                // A repeated key keeps the value of the later entry.
                                defaults[key] = value
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.")
                            }
                            // Cleared after each entry so a key from an incomplete entry is never
                            // paired with the next entry's value.
                            key = null
                            value = null
                        }
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = parser.text
                            "value" -> value = parser.text
                            else -> Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.")
                        }
                    }
                    eventType = parser.next()
                }
            }
        } catch (e: XmlPullParserException) {
            // Parse failures are only logged; entries read before the error are still applied.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }
        val defaultConfigs: ConfigBundle
        try {
            val bundleBuilder = ConfigBundle.newBuilder()
            bundleBuilder.configs = JSONObject(defaults as Map<*, *>)
            defaultConfigs = bundleBuilder.build()
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult<Void>(null)
            // No defaults are stored and the instance is returned as is.
            return instance
        }
        // The put completes asynchronously; the instance is returned without waiting for it.
        instance.defaultsCache.put(defaultConfigs).onSuccessTask(DirectExecutor.INSTANCE, IndexedContinuation(6))
        return instance
    }
}
