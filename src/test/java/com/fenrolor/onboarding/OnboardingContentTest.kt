/*
 * Checks OnboardingActivityViewModel on its own, without an activity. It sets the graph type and
 * step, reads the toolbar progress, fills answers, then completes and aborts the content flow
 * while observing finishContentOnboarding.
 */
package com.fenrolor.onboarding

import android.app.Application
import com.fenrolor.onboarding.core.data.enums.HealthGoal
import com.fenrolor.onboarding.core.data.models.ContentData
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivityViewModel
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The content-creation flow hands back the goals and habits, or null when aborted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingContentTest {

    @Test
    fun contentFlowResultCarriesAnswersAndSubscriptionFlag() {
        val viewModel = OnboardingActivityViewModel()
        viewModel.graphType = GraphType.CONTENT
        // Progress is on a 0 to 1000 scale: step 3 of 5 gives 3 / 5 × 1000 = 600.
        viewModel.currentStep = 3
        // 3 of the 5 content steps
        assertEquals(600, viewModel.toolbarProgress.value)
        viewModel.healthGoal = HealthGoal.REGULATE_CYCLE_NATURALLY
        viewModel.height = 172.0

        val results = mutableListOf<Pair<ContentData, Boolean>?>()
        // observeForever needs no lifecycle owner. Each emission is appended, so results[0] holds
        // the completion and results[1] the abort.
        viewModel.finishContentOnboarding.observeForever { results.add(it) }
        viewModel.contentOnboardingCompleted(openSubscription = true)
        // An abort emits null instead of a pair.
        viewModel.contentOnboardingAborted()

        val (data, openSubscription) = results[0]!!
        assertEquals(HealthGoal.REGULATE_CYCLE_NATURALLY, data.healthGoal)
        // A delta of 0.0 demands the exact height set above.
        assertEquals(172.0, data.height, 0.0)
        assertTrue(openSubscription)
        assertNull(results[1])
    }
}
