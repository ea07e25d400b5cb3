package app.exercises

import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.content.firebase.ContentSource
import app.shared.AnalyticsHost
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds the content source that ExercisesTransform reads video paths and supported languages from.
 */
class ExercisesViewModel(val contentRepository: ContentSource) : ViewModel(), KoinComponent {

    private val analytics: AnalyticsHost by inject()

    /**
     * Logs an event of the exercises view (sendEvent is its name) for the program.
     */
    fun sendExerciseStartedAnalytics(sendEvent: String, programId: String) {
        analytics.trackEventWithData(Bundle().apply { putString("content_id", programId) }, sendEvent, "ExercisesFragment")
    }
}
