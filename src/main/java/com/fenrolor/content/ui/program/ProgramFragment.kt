/*
 * Shows one program's details and its exercise list for a content id taken from the fragment
 * arguments, with the navigation args as fallback. onCreate settles contentId and locked, and
 * onCreateView inflates the layout and wraps its ProgramView in a binding. onViewCreated wires the
 * program view's callbacks and then observes two streams from programViewModel's repository. One
 * stream merges the feature record with the user's flag into ContentProgramDetails. The other maps
 * the content through two ExerciseListMapper steps, and both streams feed ProgramViewBinder
 * observers. The enter transition is postponed before either observer is attached.
 */
package com.fenrolor.content.ui.program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.VideoView
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.fenrolor.content.ui.base.BaseContentFragment
import bindings.ExercisesFragmentBinding
import com.fenrolor.content.data.models.ContentProgramDetails
import com.fenrolor.content.data.models.Program
import com.fenrolor.content.ui.views.ProgramView
import app.settings.ui.FunctionObserver
import app.livedata.combineLatest
import app.ui.SubscriptionNavigator
import app.content.program.ContentLikedReference
import app.content.program.ExerciseListMapper
import app.content.program.ProgramViewBinder
import app.content.program.ProgramFragmentArgs
import app.content.program.ProgramStartExercisesReference
import app.content.program.ProgramViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProgramFragment : BaseContentFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads in onViewCreated hold only
     * while a view exists.
     */
    var binding: ExercisesFragmentBinding? = null

    var programDetails: ContentProgramDetails? = null

    /**
     * Both flags are reset to false in onViewCreated each time a view is created; no code in this
     * class sets them to true.
     */
    var dataLoaded: Boolean = false
    var contentReady: Boolean = false

    /**
     * Filled in onCreate, and every repository lookup in onViewCreated is keyed by it.
     */
    private var contentId = ""
    var locked = true

    /**
     * Navigation argument holder, read lazily in onCreate only when the fragment's own arguments
     * lack a value.
     */
    private val viewModel by navArgs<ProgramFragmentArgs>()

    /**
     * Resolved through Koin's viewModel delegate on first access and scoped to this fragment.
     */
    val programViewModel: ProgramViewModel by viewModel()

    val salesViewModel: SubscriptionNavigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "content_id" entry in arguments wins; the navigation args are read only when that
        // entry is absent.
        contentId = arguments?.getString("content_id") ?: viewModel.contentId
        locked = arguments?.getBoolean("locked") ?: viewModel.isLocked
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558610, container, false)
        // A missing program view fails at once with its resource name instead of leaving a null
        // inside the binding.
        val programView = ViewBindings.findChildViewById<ProgramView>(view, 2131363988)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363988)
            )
        binding = ExercisesFragmentBinding(view as ConstraintLayout, programView, 3)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.programView as ProgramView).apply {
            // Plays the intro video; the prepared listener hides the progress and starts it.
            onPlayClick = {
                showVideoState()
                binding.progress.visibility = View.VISIBLE
                (binding.player as VideoView).apply {
                    stopPlayback()
                    setVideoPath(program.url_intro)
                    requestFocus()
                }
            }
            // Both listeners receive this fragment, so a start tap or a like change from the view
            // reaches fragment code.
            onStartExercisesClickListener = ProgramStartExercisesReference(this@ProgramFragment)
            onLikeChanged = ContentLikedReference(this@ProgramFragment)
        }

        // The flags are reset before the observers attach, so a recreated view starts in a
        // not-loaded state.
        dataLoaded = false
        contentReady = false
        postponeEnterTransition()

        // Program details combined with the user's state for this content
        val detailsViewModel = programViewModel
        val detailsRepository = detailsViewModel.contentRepository
        // Observing with viewLifecycleOwner removes the observer at onDestroyView, so a recreated
        // view does not get duplicate callbacks.
        // A missing program still gives details with empty texts; a missing flag counts as false.
        combineLatest(
            detailsRepository.getLiveFeature(contentId) as LiveData<Any?>,
            detailsRepository.getLiveUserItem(contentId) as LiveData<Any?>
        ) { details, marked ->
            val program = details as Program?
            ContentProgramDetails(
                contentId,
                marked as Boolean? ?: false,
                program?.title.orEmpty(),
                program?.views.orEmpty(),
                program?.likes.orEmpty(),
                program?.exercises ?: 0,
                program?.muscle_group.orEmpty(),
                program?.duration.orEmpty(),
                program?.type.orEmpty(),
                program?.intensity.orEmpty(),
                program?.equipment.orEmpty(),
                program?.url_thumb.orEmpty(),
                program?.url_intro.orEmpty(),
                program?.created_by.orEmpty(),
                program?.short.orEmpty(),
                program?.tag.orEmpty(),
                program?.description.orEmpty(),
            )
        }.distinctUntilChanged().observe(viewLifecycleOwner, FunctionObserver(ProgramViewBinder(this, 0), 16))

        // Program contents
        val contentsViewModel = programViewModel
        // The content is first mapped, and then switchMap swaps in the LiveData that the second
        // mapper returns for each new value, so only the newest content's list reaches the binder.
        contentsViewModel.contentRepository.getLiveContent(contentId)
            .map(ExerciseListMapper(contentsViewModel, 0))
            .switchMap { ExerciseListMapper(contentsViewModel, 1)(it) as LiveData<Any?> }
            .observe(viewLifecycleOwner, FunctionObserver(ProgramViewBinder(this, 1), 16))
    }

    companion object {
        const val NO_ID = 0
    }
}
