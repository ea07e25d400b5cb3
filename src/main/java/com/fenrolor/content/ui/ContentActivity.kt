package com.fenrolor.content.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import app.analytics.AnalyticsTracker
import app.bundle.createArgs
import app.cards.CardType
import app.content.AppKind
import app.content.ContentKind
import app.layoutbinding.ExercisesFragmentBinding
import app.onboarding.util.OnboardingUtils
import com.fenrolor.content.R
import org.koin.android.ext.android.inject

class ContentActivity : AppCompatActivity() {

    lateinit var navController: NavHostController

    private val analyticsTracker: AnalyticsTracker by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left)
        val binding = ExercisesFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment =
            supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.content_nav_graph)

        // The extra must be present and hold a ContentKind. A missing extra makes this cast throw
        // before any layout is usable.
        val fragment = (intent.getSerializableExtra("start_nav_destination") as ContentKind)
        // The when is an argument expression, so it must cover every ContentKind. A new kind won't
        // compile until it gets a destination here.
        graph.setStartDestination(when (fragment) {
            ContentKind.BREATHING -> R.id.breathingFragment

            ContentKind.TIPS -> R.id.tipsFragment

            ContentKind.MANTRAS -> R.id.mantrasFragment

            ContentKind.AUDIO -> R.id.audioFragment

            ContentKind.PHYSICAL -> R.id.physicalFragment

            ContentKind.AFFIRMATIONS -> R.id.affirmationsFragment

            ContentKind.VIDEO -> R.id.videoFragment

        })

        // When "locked" is absent it counts as locked. The "app_type" cast throws if that extra is
        // missing.
        val args = createArgs(
            "content_id" to intent.getStringExtra("content_id"),
            "locked" to intent.getBooleanExtra("locked", true),
            "app_type" to intent.getSerializableExtra("app_type") as AppKind,
            "section_id" to intent.getStringExtra("section_id"))

        // The start destination must be chosen before this call, because setGraph navigates to it
        // right away with these args.
        navController.setGraph(graph, args)
        // The insight event is logged only when a source was passed, the start destination is a
        // CardType and its title is non-null.
        intent.getStringExtra("source")?.let { source ->
            graph.findStartDestination().let { it as? CardType }?.let {
                it.title?.trim()
                    ?.let { title ->
                        OnboardingUtils.logInsightEvent(
                            analyticsTracker,
                            title,
                            intent.getStringExtra("content_id"),
                            source,
                            false
                        )
                    }
            }
        }

    }

    override fun onPause() {
        super.onPause()

        // The reverse slide is used only when leaving for good, not when another screen covers
        // this one.
        if (isFinishing){
            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right)
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
