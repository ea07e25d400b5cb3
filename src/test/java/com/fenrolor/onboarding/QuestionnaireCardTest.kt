package com.fenrolor.onboarding

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentKind
import app.ui.animation.CategoryFragment
import com.fenrolor.cherry.start.StartRoute
import com.fenrolor.cherry.ui.content.OnboardingContentActivity
import com.fenrolor.content.ui.ContentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The served "Sleep" page holds the questionnaire card
 * (for a user without onboarding answers); a tap opens the personal-content questionnaire
 * (OnboardingContentActivity), which OnboardingActivityTest runs to its result.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireCardTest {

    @Test
    fun theQuestionnaireCardOpensTheContentQuestionnaire() {
        // A signed-in user (the content home's category pages read her id).
        val payload = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString("""{"uid":"questionnaire-card-user"}""".toByteArray())
        com.google.firebase.auth.FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.sig")
        val (activity, rows) = StartRoute.contentHomeRows()

        // After "Tonight" (its title, two items and "see all"): the card's title and the card
        val card = rows[5] as TextView
        assertEquals("Content made for you", (rows[4] as TextView).text.toString())
        assertEquals("Answer a few questions", card.text.toString())
        card.performClick()
        assertEquals(OnboardingContentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
