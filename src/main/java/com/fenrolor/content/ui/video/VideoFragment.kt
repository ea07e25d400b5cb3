/*
 * Shows one video's details for a content id taken from the arguments, with the navigation args as
 * fallback. onCreate fixes videoId and locked, and onCreateView looks up every required child view
 * and builds the binding from them. onViewCreated postpones the enter transition and observes the
 * video record merged with the user's flag as a ContentVideo, delivered to VideoDetailsCallback.
 * It also sizes the thumbnail from the screen width and wires the icon's click listener.
 */
package com.fenrolor.content.ui.video

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBindings
import com.fenrolor.content.ui.base.BaseContentFragment
import com.fenrolor.content.data.models.ContentVideo
import app.settings.ui.FragmentArgumentsProvider
import app.settings.ui.FunctionObserver
import app.settings.ui.ViewModelInitializer
import app.init.ServiceResolverLambda
import app.livedata.combineLatest
import app.video.args.VideoDetailsCallback
import app.video.args.VideoClickListener
import app.video.args.VideoFragmentArgs
import app.video.args.VideoViewModel
import com.fenrolor.content.data.models.Video
import com.fenrolor.content.databinding.FragmentVideoBinding

class VideoFragment : BaseContentFragment() {
	
	/**
	 * Assigned in onCreateView; reading it before then throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var binding: FragmentVideoBinding
	
	var video: ContentVideo? = null
	
	/**
	 * Pixel width of the default display, captured in onViewCreated and used to size the
	 * thumbnail.
	 */
	private var screenWidth = 0
	
	var videoId = ""
	var locked = true
	
	private val navArgs by NavArgsLazy(VideoFragmentArgs::class, FragmentArgumentsProvider(this, 27)::fragmentArguments)
	
	val videoViewModel: VideoViewModel by lazy(
		LazyThreadSafetyMode.NONE,
		ViewModelInitializer(this, FragmentArgumentsProvider(this, 28), 20) as () -> VideoViewModel
	)
	
	val injectedService by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolverLambda(this, 27))
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		// When both sources lack a content id, the !! on navArgs.contentId throws
		// NullPointerException here.
		videoId = arguments?.getString("content_id") ?: navArgs.contentId!!
		locked = arguments?.getBoolean("locked") ?: navArgs.locked
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// Every child view is required, and the first missing ID aborts inflation with its
		// resource name.
		val view = inflater.inflate(2131558657, container, false)
		fun missingView(id: Int): Nothing =
			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
		
		val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362056)
			?: missingView(2131362056)
		val firstText = ViewBindings.findChildViewById<TextView>(view, 2131362253)
			?: missingView(2131362253)
		val secondText = ViewBindings.findChildViewById<TextView>(view, 2131362254)
			?: missingView(2131362254)
		val thumbnail = ViewBindings.findChildViewById<ImageView>(view, 2131362264)
			?: missingView(2131362264)
		val infoRow = ViewBindings.findChildViewById<LinearLayout>(view, 2131362265)
			?: missingView(2131362265)
		val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131362384)
			?: missingView(2131362384)
		val labelText = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362479)
			?: missingView(2131362479)
		val detailsPanel = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362481)
			?: missingView(2131362481)
		val detailsImage = ViewBindings.findChildViewById<ImageView>(view, 2131362483)
			?: missingView(2131362483)
		val detailsText = ViewBindings.findChildViewById<TextView>(view, 2131362486)
			?: missingView(2131362486)
		val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362922)
			?: missingView(2131362922)
		val captionText = ViewBindings.findChildViewById<TextView>(view, 2131362924)
			?: missingView(2131362924)
		val actionsRow = ViewBindings.findChildViewById<LinearLayout>(view, 2131362945)
			?: missingView(2131362945)
		val actionButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131363689)
			?: missingView(2131363689)
		val footerText = ViewBindings.findChildViewById<TextView>(view, 2131363854)
			?: missingView(2131363854)
		
		// The views are passed in the order of the binding's constructor parameters, so reordering
		// them would bind the wrong views to fields.
		binding = FragmentVideoBinding(
			view as ConstraintLayout, iconView, firstText, secondText, thumbnail, infoRow,
			thirdText, labelText, detailsPanel, detailsImage, detailsText, icon, captionText,
			actionsRow, actionButton, footerText
		)
		return binding.root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		// Postponed before the observer is attached; nothing later in this method resumes it.
		postponeEnterTransition()
		
		// Video details combined with the user's state for this content
		val viewModel = videoViewModel
		// distinctUntilChanged drops a combined ContentVideo that is equal by equals() to the
		// previous one, so the callback runs only when the details change.
		val repository = viewModel.repository
		// Observing with viewLifecycleOwner stops updates at onDestroyView.
		// A missing video still gives details with empty texts; a missing flag counts as false.
		combineLatest(
			repository.getLiveVideo(videoId) as LiveData<Any?>,
			repository.getLiveUserItem(videoId) as LiveData<Any?>
		) { details, marked ->
			val video = details as Video?
			ContentVideo(
				videoId,
				marked as Boolean? ?: false,
				video?.likes.orEmpty(),
				video?.title.orEmpty(),
				video?.duration.orEmpty(),
				video?.description.orEmpty(),
				video?.short.orEmpty(),
				video?.url_thumb.orEmpty(),
				video?.url_thumb_small.orEmpty(),
				video?.url_hls.orEmpty(),
				video?.meditation_type,
				video?.activity_type,
			)
		}.distinctUntilChanged().observe(viewLifecycleOwner, FunctionObserver(VideoDetailsCallback(this), 18))
		
		val metrics = DisplayMetrics()
		val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
		// getMetrics fills the metrics object in place with the default display's size.
		wm.defaultDisplay.getMetrics(metrics)
		
		screenWidth = metrics.widthPixels
		
		with((binding.thumbnail as ImageView).layoutParams) {
			// The height is five quarters of the width using integer division; for example, a
			// width of 1080 gives 1350, and a width of 1081 gives 1351 because 1351.25 is
			// truncated.
			height = screenWidth * 5 / 4
			width = screenWidth
		}
		
		(binding.icon as AppCompatImageView).setOnClickListener(VideoClickListener(this, 0))
	}
	
	companion object {
		const val NO_ID = 0
	}
}
