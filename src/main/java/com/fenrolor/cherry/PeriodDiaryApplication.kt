/*
 * Sets up process-wide services in a fixed order. attachBaseContext swaps in a wrapped context,
 * and onCreate then plants crash logging, sets the languages and starts Koin. After that it
 * creates the notification channel, registers the activity lifecycle callback, sets the Facebook
 * options and launches a remote config fetch in the background. startKoin runs before either lazy
 * below is read.
 */
package com.fenrolor.cherry

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import com.facebook.FacebookSdk
import com.fenrolor.pdcore.features.lock.ApplicationLifecycleCallback
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import contextwrap.CardBindingHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.startKoin
import startup.AppConstants
import app.di.AppLanguages
import app.init.AppController
import app.init.CrashlyticsTree
import app.init.KoinStartup
import app.init.RemoteConfigFetchAction
import app.init.ServiceResolverLambda
import timber.log.Timber

public class PeriodDiaryApplication : Application(), AppController {

    companion object {
        const val default_value = 0
    }

    override fun attachBaseContext(base: Context) {
        // If wrapContext returns null, the unwrapped base context is used.
        super.attachBaseContext(CardBindingHelper.wrapContext(base) ?: base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CardBindingHelper.wrapContext(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Plant the crash-reporting tree; planting the shared Timber instance itself throws
        // IllegalArgumentException.
        Timber.plant(CrashlyticsTree(FirebaseCrashlytics.getInstance()))
        AppLanguages.supportedLanguages = AppConstants.SUPPORTED_LANGUAGES.toList()

        // Only one start succeeds; a second call throws KoinAppAlreadyStartedException. The
        // declaration runs before the eager instances are created.
        startKoin(KoinStartup(this@PeriodDiaryApplication))
        val channelId = "LOCAL_NOTIFICATIONS"
        // The channel name and description both come from the same string resource.
        val name: String = getString(R.string.default_notification_channel_id)
        val descriptionText = getString(R.string.default_notification_channel_id)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel = NotificationChannel(channelId, name, importance)
        mChannel.description = descriptionText

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel with an id that already exists does not add a second one; only its
        // name and description are updated.
        notificationManager.createNotificationChannel(mChannel)

        // The value is read on the next line, so this lazy is resolved at once on the main thread.
        // The cast throws ClassCastException if the result is not an ApplicationLifecycleCallback.
        val lifecycleCallback = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolverLambda(this, 0))

        registerActivityLifecycleCallbacks(lifecycleCallback.value as ApplicationLifecycleCallback)
        // Stored as
        // {"data_processing_options":["LDU"],"data_processing_options_country":0,"data_processing_options_state":0};
        // failures are reported by the SDK, not thrown.
        FacebookSdk.setDataProcessingOptions(arrayOf("LDU"), 0, 0)

        // This lazy is not read here; the fetch action reads it inside the coroutine, which
        // GlobalScope runs on Dispatchers.Default. SYNCHRONIZED makes concurrent first reads share
        // one instance.
        val lazyService = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolverLambda(this, 1))
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch { RemoteConfigFetchAction(lazyService as Lazy<FirebaseRemoteConfigRepository>)(this) }

    }
}
