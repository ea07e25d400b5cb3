/*
 * Runs the content onboarding flow in OnboardingActivity and closes once it is done. After the
 * first run the view model is checked. If onboarding is not finished, it is marked in progress and
 * started once more, and the result of that second run always closes this activity.
 */
package com.fenrolor.cherry.ui.content

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.fenrolor.onboarding.features.onboarding.main.OnboardingActivity
import com.fenrolor.onboarding.features.onboarding.main.enums.GraphType
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingContentActivity : AppCompatActivity() {
    private val onboardingLauncher by viewModel<OnboardingContentActivityState>()

    /**
     * Both launchers are created as properties because the Activity Result API requires
     * registration before the activity is started.
     */
    private val startOnboardingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finish()
    }

    private val otherResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Only the first run's result reaches this check, so onboarding is started at most twice
        // per creation.
        if (onboardingLauncher.isFinished()) {
            finish()
        } else {
            onboardingLauncher.setOnboardingInProgress()
            startOnboardingLauncher.launch(OnboardingActivity.getStartIntent(this, GraphType.CONTENT, false))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on first creation only; a recreated activity keeps the onboarding already running.
        if (savedInstanceState == null) {
            otherResultLauncher.launch(OnboardingActivity.getStartIntent(this, GraphType.CONTENT, false))
        }
    }
}
