package com.fenrolor.cherry

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import com.fenrolor.pdcore.features.lock.ApplicationLifecycleCallback
import contextwrap.CardBindingHelper
import dataprocessing.DataProcessingOptions
import language.LanguageHolder
import navargs.FocusDateNavArgs
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.error.KoinAppAlreadyStartedException
import safeguard.SafeGuard
import services.ServiceFactory
import singleton.SharedHolder
import startup.AppConstants
import app.init.AppController
import app.init.CrashlyticsTree
import app.init.KoinStartup
import app.init.RemoteConfigFetchAction
import app.init.ServiceResolverLambda
import tb.b_2
import tb.c_2

public class PeriodDiaryApplication : Application(), AppController {

    companion object {
        const val default_value = 0
    }

    override fun attachBaseContext(base: Context) {
        // Uses the wrapped context when one is returned, otherwise the original base.
        super.attachBaseContext(CardBindingHelper.wrapContext(base) ?: base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CardBindingHelper.wrapContext(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Plant the crash-reporting tree
        val forest: b_2 = c_2.a
        val tree: b_2 = CrashlyticsTree(ServiceFactory.getInstance())
        // require throws IllegalArgumentException if the new tree is the shared instance itself.
        require(tree !== forest) { "Cannot plant Timber into itself." }
        val trees = c_2.b
        // The array is rebuilt under the same lock as the add, so c_2.c always matches the
        // contents of c_2.b.
        synchronized(trees) {
            trees.add(tree)
            c_2.c = trees.toArray(arrayOfNulls<b_2>(0))
        }
        LanguageHolder.languages = AppConstants.SUPPORTED_LANGUAGES.toList()

        val appDeclaration = KoinStartup(this@PeriodDiaryApplication)
        // The check and the assignment share the lock, so only one start succeeds; a second call
        // throws. current is set before the declaration runs.
        synchronized(SharedHolder) {
            val koinApplication = db.b_2()
            if (SharedHolder.current != null) {
                throw KoinAppAlreadyStartedException("A Koin Application has already been started")
            }
            SharedHolder.current = koinApplication.a
            appDeclaration.invoke(koinApplication)
            koinApplication.a.a()
        }
        val channelId = "LOCAL_NOTIFICATIONS"
        // Name and description come from the same resource. Creating a channel with an existing id
        // only updates those texts, so this runs on every start.
        val name: String = getString(R.string.default_notification_channel_id)
        val descriptionText = getString(R.string.default_notification_channel_id)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel = NotificationChannel(channelId, name, importance)
        mChannel.description = descriptionText

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(mChannel)

        // The value is read on the next line, so the resolver runs here, once.
        val lifecycleCallback = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolverLambda(this, 0))

        registerActivityLifecycleCallbacks(lifecycleCallback.value as ApplicationLifecycleCallback)
        val dataProcessingOptions = listOf("LDU")
        if (!SafeGuard.isDisabled(DataProcessingOptions::class.java)) {
            try {
                // Stored as
                // {"data_processing_options":["LDU"],"data_processing_options_country":0,"data_processing_options_state":0}.
                val dataProcessingOptionsJSON =
                    JSONObject()
                val jsonArray = JSONArray(dataProcessingOptions)
                dataProcessingOptionsJSON.put(
                    "data_processing_options",
                    jsonArray
                )
                dataProcessingOptionsJSON.put(
                    "data_processing_options_country",
                    0
                )
                dataProcessingOptionsJSON.put(
                    "data_processing_options_state",
                    0
                )
                // A null context throws here; the Throwable branch catches and reports it.
                val applicationContext = DataProcessingOptions.applicationContext
                    ?: throw UninitializedPropertyAccessException(
                        "lateinit property applicationContext has not been initialized"
                    )
                applicationContext.getSharedPreferences(
                    "com.facebook.sdk.DataProcessingOptions",
                    MODE_PRIVATE
                )
                    .edit()
                    .putString(
                        "data_processing_options", dataProcessingOptionsJSON.toString()
                    )
                    .apply()
            } catch (e: JSONException) {
                // No-op
            } catch (t: Throwable) {
                // JSONException is caught first, so it never reaches this report.
                SafeGuard.reportError(DataProcessingOptions::class.java, t)
            }
        }

        // Unlike the callback above, this value is not read here; it is handed to the action
        // unresolved.
        val lazyService = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolverLambda(this, 1))
        E7.b_2.C(FocusDateNavArgs.scope(), null, null, RemoteConfigFetchAction(lazyService, null), 3)

    }
}
