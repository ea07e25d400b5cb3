/*
 * Shows the exercises of one program, found by the programId navigation argument. onCreateView
 * builds the binding and onDestroyView releases it. In between, onViewCreated hooks up the
 * ExercisesView callbacks and observes two repository LiveData streams. The enter transition is
 * held back until a program value arrives, so the screen first appears with its program set.
 * Content is passed through ExercisesTransform, and the result is switched into a list of exercise
 * details that the view receives as workouts.
 */
package com.fenrolor.content.ui.exercises

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.fenrolor.content.ui.base.BaseContentFragment
import com.fenrolor.content.data.models.Program
import com.fenrolor.content.ui.views.ExercisesView
import app.exercises.ExercisesFragmentArgs
import app.exercises.ExercisesTransform
import app.exercises.ExercisesViewModel
import app.exercises.WorkoutEndedHandler
import bindings.ExercisesFragmentBinding
import com.fenrolor.content.data.models.ContentExerciseDetails
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExercisesFragment : BaseContentFragment() {

    private var _binding: ExercisesFragmentBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, so it must not be read from
     * callbacks that can outlive the view.
     */
    private val binding get() = _binding!!

    val args by navArgs<ExercisesFragmentArgs>()

    private val viewModel by viewModel<ExercisesViewModel>()

    var program: Program? = null

    private var analyticsSent = false
    private var workoutEnded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558571, container, false)
        // The ExercisesView child is required; if the inflated layout lacks it, creation fails
        // with the child's resource name in the message.
        val exercisesView = ViewBindings.findChildViewById<ExercisesView>(view, 2131363984)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363984))
        _binding = ExercisesFragmentBinding(view as ConstraintLayout, exercisesView, 2)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.exercisesView.apply {
            onEventListener = ::onSendAnalytics
            onWorkoutEnded = WorkoutEndedHandler(this@ExercisesFragment)
        }
        analyticsSent = false
        workoutEnded = false

        postponeEnterTransition()
        // distinctUntilChanged stops an unchanged program from being set on the view again; the
        // stored copy is what onSendAnalytics checks.
        viewModel.contentRepository.getLiveFeature(args.programId).distinctUntilChanged().observe(viewLifecycleOwner) {
            program = it

            binding.exercisesView.program = it
            startPostponedEnterTransition()
        }

        // switchMap drops the LiveData from the previous content value, so a later content change
        // can't be overwritten by an older derived list.
        viewModel.contentRepository.getLiveContent(args.programId).map(ExercisesTransform(viewModel, 0))
            .switchMap { ExercisesTransform(viewModel, 1)(it) as LiveData<List<ContentExerciseDetails>> }
            .distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.exercisesView.workouts = it
        }
    }

    private fun onSendAnalytics(sendEvent: String, videoId: String?, videoLabel: String?) {
        // Events that come before any program has loaded are dropped; only the event name and
        // args.programId are forwarded.
        program?.let {
            viewModel.sendExerciseStartedAnalytics(sendEvent = sendEvent, programId = args.programId)
        }
    }
}
