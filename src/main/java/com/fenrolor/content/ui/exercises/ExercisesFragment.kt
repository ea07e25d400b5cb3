package com.fenrolor.content.ui.exercises

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.t0_2
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.fenrolor.content.ui.base.BaseContentFragment
import com.fenrolor.content.data.models.Program
import com.fenrolor.content.ui.views.ExercisesView
import app.exercises.ExercisesFragmentArgs
import app.exercises.ExercisesTransform
import app.exercises.ExercisesViewModel
import layouts.ExercisesFragmentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExercisesFragment : BaseContentFragment() {

    private var _binding: ExercisesFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val args by navArgs<ExercisesFragmentArgs>()

    private val viewModel by viewModel<ExercisesViewModel>()

    private var program: Program? = null

    private var analyticsSent = false
    /**
     * False until the first ENDED, SKIPPED or STOPPED event is reported, then true, so only the
     * first end event is sent with workoutEnded = false.
     */
    private var workoutEnded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558571, container, false)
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
            onPlayerEvent = ::onWorkoutEnded
        }
        // The fragment instance can outlive its view, so both flags are reset for each new view.
        analyticsSent = false
        workoutEnded = false

        // The enter transition waits until the program has arrived, so it runs with the program
        // already shown.
        postponeEnterTransition()
        t0_2.a(viewModel.repository.getProgram(args.programId)).observe(viewLifecycleOwner) {
            program = it

            binding.exercisesView.program = it
            startPostponedEnterTransition()
        }

        t0_2.a(
            t0_2.c(
                t0_2.b(viewModel.repository.getExercises(args.programId), ExercisesTransform(viewModel, 0)),
                ExercisesTransform(viewModel, 1)
            )
        ).observe(viewLifecycleOwner) {
            binding.exercisesView.workouts = it
        }
    }

    private fun onSendAnalytics(event: ExercisesView.AnalyticEvent) {
        // Analytics events that arrive before the program has loaded are dropped.
        program?.let {
            viewModel.sendExerciseStartedAnalytics(sendEvent = event.sendEvent, programId = it.programId)
        }
    }

    private fun onWorkoutEnded(event: ExercisesView.Event) {
        when (event) {
            ExercisesView.Event.STARTED -> {} //noop
            ExercisesView.Event.ENDED, ExercisesView.Event.SKIPPED, ExercisesView.Event.STOPPED -> {
                program?.let {
                    viewModel.sendExerciseEndAnalytics(
                            sendEvent = event.sendEvent,
                            programId = it.programId,
                            workoutEnded = workoutEnded
                    )
                    // Set after the send, so the current event still reports the earlier value.
                    workoutEnded = true
                }
            }
        }
    }
}
