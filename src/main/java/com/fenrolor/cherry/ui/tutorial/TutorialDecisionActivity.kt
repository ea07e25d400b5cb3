/*
 * Gives the user the choice of starting the guided tour or skipping it; both buttons open
 * MainActivity and finish this screen. It also observes TutorialManager's screen state and takes
 * the same route when that state becomes Complete.
 */
package com.fenrolor.cherry.ui.tutorial

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenrolor.cherry.tutorial.TutorialManager
import com.fenrolor.cherry.util.setupWindow
import kotlinx.android.synthetic.main.activity_tutorial_decision.*
import org.koin.android.ext.android.inject
import org.nanobit.perioddiary.R

class TutorialDecisionActivity : AppCompatActivity() {

    /**
     * Despite its name, this holds the Koin-injected TutorialManager and not a ViewModel.
     */
    private val viewModel by inject<TutorialManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial_decision)

        setupWindow(this)

        startTourButton.setOnClickListener {
            // The tour is started before MainActivity is launched; skipping does not call the
            // manager at all.
            viewModel.startTour()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        skipTourButton.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        viewModel.screenState().observe(this) { screenState ->
            when (screenState) {
                // Idle leaves the screen waiting for a button press.
                TutorialDecisionScreenState.Idle -> {
                }
                TutorialDecisionScreenState.Complete -> {
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
        }
    }

    companion object
}
