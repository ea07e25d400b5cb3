package com.fenrolor.content.ui.program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.t0_2
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBindings
import com.fenrolor.content.ui.base.BaseContentFragment
import bindings.ExercisesFragmentBinding
import app.util.DispatchLambda
import com.fenrolor.content.data.models.ContentProgramDetails
import com.fenrolor.content.ui.views.ProgramView
import app.settings.ui.FragmentArgumentsProvider
import fragmentkit.ObserverWrapper
import app.settings.ui.ViewModelInitializer
import app.init.ServiceResolverLambda
import lambdas.ContentLambda
import app.livedata.LiveDataCombiner
import app.content.program.ContentLikedReference
import app.content.program.ExerciseListMapper
import programflow.ProgramDataCallback
import app.content.program.ProgramFragmentArgs
import app.content.program.ProgramStartExercisesReference
import app.content.program.ProgramViewModel

internal class ProgramFragment : BaseContentFragment() {

    private var binding: ExercisesFragmentBinding? = null

    private var programDetails: ContentProgramDetails? = null

    private var dataLoaded: Boolean = false
    private var contentReady: Boolean = false

    private var contentId = ""
    private var locked = true

    private val viewModel by NavArgsLazy(ProgramFragmentArgs::class, FragmentArgumentsProvider(this, 23))

    private val programViewModel: ProgramViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, FragmentArgumentsProvider(this, 24), 18)
    )

    private val injectedService by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolverLambda(this, 25))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A string in the fragment's arguments bundle wins. The navigation argument is used only
        // when that key is absent, because getString returns null then.
        contentId = arguments?.getString("content_id") ?: viewModel.contentId
        locked = arguments?.getBoolean("locked") ?: viewModel.locked
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to the container. The fragment manager adds
        // the returned view itself.
        val view = inflater.inflate(2131558610, container, false)
        // A missing child fails here with the resource name, so a layout mismatch surfaces at
        // creation rather than at first use.
        val programView = ViewBindings.findChildViewById<ProgramView>(view, 2131363988)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363988)
            )
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        binding = ExercisesFragmentBinding(view as ConstraintLayout, programView, 3)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here. Code reached after
        // this point must not use binding!!.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.programView as ProgramView).apply {
            onPlayClick = DispatchLambda(this@ProgramFragment, 26)
            onExerciseClick = ProgramStartExercisesReference(this@ProgramFragment)
            onLikeChanged = ContentLikedReference(this@ProgramFragment)
        }

        // These flags are reset on every new view, since the same instance can go through several
        // view lifecycles.
        dataLoaded = false
        contentReady = false
        // The enter transition will not run until startPostponedEnterTransition is called.
        postponeEnterTransition()

        // Program details combined with the user's state for this content
        val detailsViewModel = programViewModel
        val detailsRepository = detailsViewModel.repository
        // Observing with viewLifecycleOwner removes the observer at onDestroyView, so a recreated
        // view does not get duplicate callbacks.
        t0_2.a(
            LiveDataCombiner.combine(
                detailsRepository.programDetails(contentId),
                detailsRepository.userContent(contentId),
                ContentLambda(12, detailsViewModel, contentId)
            )
        ).observe(viewLifecycleOwner, ObserverWrapper(ProgramDataCallback(this, 0), 16))

        // Program contents
        val contentsViewModel = programViewModel
        // The contents stream goes through ExerciseListMapper 0 and then 1 before reaching
        // callback 1.
        t0_2.c(
            t0_2.b(
                contentsViewModel.repository.programContents(contentId),
                ExerciseListMapper(contentsViewModel, 0)
            ),
            ExerciseListMapper(contentsViewModel, 1)
        ).observe(viewLifecycleOwner, ObserverWrapper(ProgramDataCallback(this, 1), 16))
    }

    companion object {
        const val NO_ID = 0
    }
}
