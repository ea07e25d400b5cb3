package com.fenrolor.onboarding

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.content.ContentKind
import app.ui.animation.HomeClickHandler
import com.fenrolor.cherry.ui.content.OnboardingContentActivity
import com.fenrolor.content.data.models.ContentSection
import com.fenrolor.content.data.models.SectionType
import com.fenrolor.content.ui.ContentActivity
import com.fenrolor.content.ui.home.ContentHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Issue 6, job 2: on the content home, the questionnaire card of a category page opens the
 * personal-content questionnaire (OnboardingContentActivity); other sections open nothing.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireCardTest {

    @Test
    fun theQuestionnaireCardOpensTheContentQuestionnaire() {
        // A signed-in user (the content home's category pages read her id).
        val payload = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"questionnaire-card-user"}""".toByteArray())
        com.google.firebase.auth.FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val intent = ContentActivity.newIntent(RuntimeEnvironment.getApplication(), ContentKind.HOME, null, false)
        val activity: FragmentActivity = Robolectric.buildActivity(ContentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(com.fenrolor.content.R.id.nav_host_fragment) as NavHostFragment
        val home = host.childFragmentManager.primaryNavigationFragment as ContentHomeFragment

        // What a category page hands its section click to
        val onSection = HomeClickHandler(home, 1)
        onSection(ContentSection("popular", "Popular", "list", 4, null))
        assertNull(shadowOf(activity).nextStartedActivity)
        onSection(ContentSection(SectionType.QUESTIONNAIRE_CARD.type, null, "card", null, null))
        assertEquals(OnboardingContentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
