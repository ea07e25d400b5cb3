/*
 * Hosts the content screens in one navigation graph whose start destination is picked from the
 * launching intent. onCreate inflates the graph, maps the ContentKind extra to a start fragment,
 * and hands content_id, locked, app_type and section_id to that fragment as graph arguments before
 * logging an optional insight event. The companion's newIntent writes the same extra keys that
 * onCreate reads. Opening and closing use mirrored slide animations, and the closing one is
 * applied in onPause.
 */
package com.fenrolor.content.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.NavHostFragment
import app.content.ContentKind
import app.shared.AnalyticsHost
import app.tracking.logInsightEvent
import com.fenrolor.content.data.models.ContentType
import com.fenrolor.content.R
import com.fenrolor.content.databinding.ActivityContentBinding
import com.fenrolor.onboarding.core.data.AppType
import org.koin.android.ext.android.inject

class ContentActivity : AppCompatActivity() {

    lateinit var navController: NavController

    /**
     * Resolved from Koin on first use, which here is only the insight logging at the end of
     * onCreate.
     */
    private val analyticsTracker: AnalyticsHost by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides the new screen in from the right; onPause plays the mirror image when the
        // activity is finishing.
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left)
        val binding = ActivityContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment =
            supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.content_nav_graph)

        // The cast throws if the extra is missing or is not a ContentKind, so every launch has to
        // supply it, as newIntent does.
        val fragment = (intent.getSerializableExtra("start_nav_destination") as ContentKind)
        // The when is used as a value, so it has to cover every ContentKind; adding a kind means
        // adding a destination here.
        graph.setStartDestination(when (fragment) {
            ContentKind.PROGRAM -> R.id.programFragment

            ContentKind.AUDIO -> R.id.audioFragment

            ContentKind.VIDEO -> R.id.videoFragment

            ContentKind.BUNDLE -> R.id.bundleFragment

            ContentKind.WEBLINK -> R.id.weblinkFragment

            ContentKind.HOME -> R.id.contentHomeFragment

            ContentKind.SHOW_MORE -> R.id.sectionFragment

        })

        // When the locked extra is absent it reads as true; app_type has the same non-null cast as
        // the start destination extra.
        val args = bundleOf(
            "content_id" to intent.getStringExtra("content_id"),
            "locked" to intent.getBooleanExtra("locked", true),
            "app_type" to intent.getSerializableExtra("app_type") as AppType,
            "section_id" to intent.getStringExtra("section_id"))

        // Passing args to setGraph makes them the arguments of the start destination only, which
        // is where its fragment reads content_id.
        navController.setGraph(graph, args)
        // The insight event is logged only when a source was passed and the start destination's
        // label is non-null.
        intent.getStringExtra("source")?.let { source ->
            graph.findStartDestination().let {
                // Only a null label skips the event; a label that trims to empty still logs an
                // empty title.
                it.label?.trim()
                    ?.let { title ->
                        analyticsTracker.logInsightEvent(
                            title.toString(),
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

        // isFinishing separates closing from merely being covered, so the reverse slide is set
        // only when the activity goes away.
        if (isFinishing){
            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right)
        }
    }

    companion object {
        const val NO_VALUE = 0

        /**
         * The type a content id names by its prefix ("prog-...", "vdeo-...", "audi-...",
         * "webl-...", "bndl-..."); any other id is NONE.
         */
        fun contentTypeOf(contentId: String): ContentType = when (contentId.substringBefore('-')) {
            "prog" -> ContentType.PROGRAM
            "vdeo" -> ContentType.VIDEO
            "audi" -> ContentType.AUDIO
            "webl" -> ContentType.WEBLINK
            "bndl" -> ContentType.BUNDLE
            else -> ContentType.NONE
        }

        /**
         * The intent that opens [contentKind]'s screen for [contentId]; the extras are the ones
         * onCreate reads.
         */
        fun newIntent(
            context: Context,
            contentKind: ContentKind,
            contentId: String?,
            locked: Boolean,
            appType: AppType = AppType.PD,
            sectionId: String? = null,
            source: String? = null,
        ): Intent = Intent(context, ContentActivity::class.java)
            .putExtra("start_nav_destination", contentKind)
            .putExtra("content_id", contentId)
            .putExtra("locked", locked)
            .putExtra("app_type", appType)
            .putExtra("section_id", sectionId)
            .putExtra("source", source)
    }
}
