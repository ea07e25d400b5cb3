/*
 * Fetches remote config with no server reachable and checks that the repository keeps its
 * defaults.
 */
package com.fenrolor.cherry.start

import android.app.Application
import com.fenrolor.pdcore.repository.FirebaseRemoteConfigRepositoryImpl
import com.fenrolor.pdcore.repository.OnboardingVariant
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigTest {

    @Test
    fun withoutASuccessfulFetchTheFlagsKeepTheDefaults() {
        val app = RuntimeEnvironment.getApplication()
        // The Application is plain here, so no provider has created the default FirebaseApp;
        // initializing it a second time would throw.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val repository = FirebaseRemoteConfigRepositoryImpl()

        // Offline here: the fetch fails, so nothing is pushed into the flag streams.
        repository.fetchRemoteConfigValues()

        assertEquals(OnboardingVariant.FULL, repository.onboardingVariantValue)
        // An empty replay cache means the flow has never emitted.
        assertTrue(repository.homeAnalysisEnabled.replayCache.isEmpty())
    }
}
