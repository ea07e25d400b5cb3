/*
 * Builds on SignInTestBase and uses its koin, repository, waitFor and storedState. The test signs
 * in anonymously and waits until the stored state is Registered, then opens CredentialsActivity
 * and saves intro answers. It launches the questionnaire through the activity's launcher but never
 * runs OnboardingActivity: result 902 with default answers is dispatched straight into the
 * registry. Last, it checks the user is onboarded and reads the saved Firestore onboarding
 * document.
 */
package com.fenrolor.onboarding

import android.content.Intent
import android.os.Looper
import app.auth.AuthRepositoryImpl
import app.onboarding.LoginViewModel
import com.fenrolor.cherry.repository.model.IntroCache
import com.fenrolor.cherry.repository.model.UserState
import com.fenrolor.cherry.repository.model.saveIntroCache
import com.fenrolor.cherry.ui.credentials.CredentialsActivity
import com.fenrolor.onboarding.core.data.models.TrackCycleData
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivity
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import com.fenrolor.pdcore.repository.FirestoreService
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.fenrolor.cherry.start.SignInTestBase
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The questionnaire's answers (result 902) handed to CredentialsActivity are saved
 * for the signed-in user (LoginViewModel.saveConfiguration -> AuthRepositoryImpl.updateOnboarding ->
 * Firestore onboarding/pd) and the user counts as onboarded.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireSavedTest : SignInTestBase() {
    @Test
    fun theQuestionnairesAnswersAreSavedForTheUser() {
        val login = koin.get<LoginViewModel>()
        // The empty observer keeps navigationEvent active while waitFor polls its value.
        login.navigationEvent.observeForever { }
        login.signInAnonymously()
        waitFor { login.navigationEvent.value != null }
        // The backend stand-in initializes the new user's data
        repository.userStateLiveData.observeForever { }
        waitFor { storedState() is UserState.Registered }
        val intent = Intent(RuntimeEnvironment.getApplication(), CredentialsActivity::class.java)
            .putExtra("com.fenrolor.EXTRA_CREDENTIALS_TYPE", 1)
        val activity = Robolectric.buildActivity(CredentialsActivity::class.java, intent).setup().get()
        // The intro's answers (app reason, year of birth)
        activity.viewModel.preferences.saveIntroCache(IntroCache(0, 1990))

        activity.onboardingLauncher.launch(OnboardingActivity.getStartIntent(activity, GraphType.TRACK_CYCLE, false))
        // The launch leaves a recorded request, and its requestCode lets dispatchResult route the
        // result to the launcher's callback.
        val started = shadowOf(activity).nextStartedActivityForResult
        val answers = TrackCycleData.default()
        activity.activityResultRegistry.dispatchResult(
            started.requestCode, 902,
            Intent().putExtra("result_type_onboarding", GraphType.TRACK_CYCLE).putExtra("result_data_onboarding", answers)
        )
        // The save started by the callback runs on posted work, so the looper is drained before
        // asserting.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue((storedState() as UserState.Registered).onboarded)
        val saved = runBlocking { koin.get<FirestoreService>().onboardingDocument().get().await() }
        // The value is read through Number, so the check holds whichever integer type Firestore
        // returns.
        assertEquals(1990L, (saved.get("yearOfBirth") as Number).toLong())
    }
}
