/*
 * Shows one section of a content category as a titled list of small cards and routes taps on those
 * cards. onCreateView builds the binding and reads the category id, section id, locked flag and
 * app type from the arguments, with the navigation args as fallback. onViewCreated sets up the
 * card adapter and pairs the subscription document with the category found in the app's content.
 * It narrows that pair to the section through switchMap and hands each result to onSectionData.
 * onItemClick logs and tracks a tapped card, then picks a destination by item type and lock state.
 */
package com.fenrolor.content.ui.section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fenrolor.content.ui.base.BaseContentFragment
import app.content.cards.CardAdapter
import app.content.cards.CardSize
import app.content.cards.OnCardClickListener
import com.fenrolor.onboarding.core.data.AppType
import filters.CategoryLookup
import app.settings.ui.FragmentArgumentsProvider
import app.settings.ui.FunctionObserver
import app.settings.ui.ViewModelInitializer
import app.init.ServiceResolverLambda
import app.livedata.combineLatest
import app.content.callbacks.ActionFragmentSectionToFragmentAudio
import app.content.callbacks.ActionFragmentSectionToFragmentBundle
import app.content.callbacks.ActionFragmentSectionToFragmentProgram
import app.content.callbacks.ActionFragmentSectionToFragmentVideo
import app.content.callbacks.ActionFragmentSectionToFragmentWeblink
import app.navigation.InsightsOrigin
import app.ui.SubscriptionNavigator
import com.fenrolor.content.data.models.ContentCategoryData
import com.fenrolor.content.data.models.ContentItem
import com.fenrolor.content.data.models.ContentType
import app.content.callbacks.SectionFragmentArgs
import app.ui.animation.ContentPageViewModel
import app.ui.animation.PairCombiner
import app.ui.animation.CategoryLambda
import timber.log.Timber
import app.layoutbinding.TaggedViewBinding

internal class SectionFragment : BaseContentFragment() {
	
	/**
	 * Created in onViewCreated before the observer is attached, so onSectionData can use it
	 * whenever section data arrives.
	 */
	private lateinit var containerAdapter: CardAdapter
	
	private var binding: TaggedViewBinding? = null
	
	/**
	 * Set in onCreateView and read in onViewCreated to choose which app content is loaded.
	 */
	private lateinit var appType: AppType
	
	private var categoryId = ""
	private var sectionId = ""
	private var locked = true
	
	/**
	 * Fallback source for values that the fragment's own arguments Bundle lacks.
	 */
	private val navArgs by NavArgsLazy(SectionFragmentArgs::class, FragmentArgumentsProvider(this, 25)::fragmentArguments)
	
	/**
	 * Built on first use with no synchronization; it is first read in onViewCreated.
	 */
	private val sectionViewModel: ContentPageViewModel by lazy(
		LazyThreadSafetyMode.NONE,
		ViewModelInitializer(this, FragmentArgumentsProvider(this, 26), 19) as () -> ContentPageViewModel
	)
	
	/**
	 * Resolved on first use under a lock; here it is only used to launch the subscription flow for
	 * locked items.
	 */
	private val injectedService by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolverLambda(this, 26))
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(2131558619, container, false)
		fun missingView(id: Int): Nothing =
			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
		
		// Each required child is looked up in the inflated root, and the first missing one aborts
		// inflation with its resource name.
		val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363553)
			?: missingView(2131363553)
		val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363932)
			?: missingView(2131363932)
		binding = TaggedViewBinding(view as LinearLayout, recyclerView, titleView, 7)
		
		// These values are read in onCreateView rather than onCreate, so they are read again each
		// time the view is recreated.
		categoryId =
			arguments?.getString("content_id") ?: navArgs.contentId
		sectionId =
			arguments?.getString("section_id") ?: navArgs.sectionId
		locked = arguments?.getBoolean("locked") ?: navArgs.locked
		
		// When no app_type is passed, AppType.PD is used. A serialized value of any other type
		// makes this cast throw ClassCastException.
		appType =
			(arguments?.getSerializable("app_type") ?: AppType.PD) as AppType
		
		// Timber.tag applies only to the next log call, so it is set right before the debug line.
		Timber.tag("content")
		Timber.d(
			"Section: %s, %s, %s, %s", appType.toString(), categoryId, sectionId,
			locked.toString()
		)
		
		// The shared binding class has a LinearLayout root for every layout kind
		val sectionBinding = binding!!
		return when (sectionBinding.kind) {
			6 -> sectionBinding.primary as LinearLayout
			else -> sectionBinding.primary as LinearLayout
		}
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		containerAdapter =
			CardAdapter(requireContext(), OnCardClickListener { onItemClick(it) }, CardSize.SMALL_SINGLE)
		
		with(binding!!.secondary as RecyclerView) {
			// LinearLayoutManager lays the cards out in a single vertical column by default.
			layoutManager = LinearLayoutManager(context)
			
			adapter = containerAdapter
		}
		
		// Held until onSectionData calls startPostponedEnterTransition when a section result
		// arrives.
		postponeEnterTransition()
		
		// Section contents filtered by category and section
		val viewModel = sectionViewModel
		val type = appType
		val repository = viewModel.contentRepository
		// The user's subscription is paired with the category of appType looked up by categoryId.
		// The pair is then narrowed by sectionId. Observing through viewLifecycleOwner ties
		// delivery to the current view.
		combineLatest(
				repository.getSubscriptionDocument() as LiveData<Any?>,
				repository.getLiveAppContent(type).map(CategoryLookup(categoryId, 6)),
				PairCombiner
		).switchMap { CategoryLambda(viewModel, sectionId, 3)(it) as LiveData<Any?> }
			.observe(viewLifecycleOwner, FunctionObserver({ onSectionData(it as ContentCategoryData) }, 17))
	}
	
	/**
	 * Shows the section: its title above its items, then lets the postponed transition run.
	 */
	private fun onSectionData(data: ContentCategoryData) {
		// The transition is released before the title and items are bound.
		startPostponedEnterTransition()
		(binding!!.tertiary as TextView).text = data.sections.firstOrNull { it.id == sectionId }?.title ?: ""
		containerAdapter.setItems(data.items)
	}
	
	/**
	 * A tapped card: the tap is tracked, then the item opens by its type.
	 */
	private fun onItemClick(item: ContentItem) {
		Timber.tag("content")
		Timber.d("Section item clicked: %s", item.toString())
		// The bundle carries the item's category, section, id, short text, title and type as
		// analytics event data.
		val bundle = Bundle()
		bundle.putString("category", item.category)
		bundle.putString("section", item.section)
		bundle.putString("content_id", item.id)
		bundle.putString("short", item.short_info)
		bundle.putString("title", item.title)
		bundle.putString("type", item.type)
		analytics().trackEventWithData(bundle, "content_tile_selected", "SectionFragment")
		val navController = NavHostFragment.findNavController(this)
		// Program and video items navigate with their locked flag whatever its value, so they
		// never reach the subscription flow here.
		if (item.type == ContentType.PROGRAM.type) {
			navController.navigate(ActionFragmentSectionToFragmentProgram(item.id, item.locked))
		} else if (item.type == ContentType.VIDEO.type) {
			navController.navigate(ActionFragmentSectionToFragmentVideo(item.id, item.locked))
		} else {
			// A locked audio or weblink item does not open here and reaches the subscription
			// branch below.
			if (!item.locked && item.type == ContentType.AUDIO.type) {
				navController.navigate(ActionFragmentSectionToFragmentAudio(item.id))
			}
			// Example: an unlocked weblink opens here and then, being neither a bundle nor locked,
			// triggers nothing more; an unlocked item whose type matches none of these checks is
			// ignored.
			if (!item.locked && item.type == ContentType.WEBLINK.type) {
				navController.navigate(ActionFragmentSectionToFragmentWeblink(item.id, item.locked))
			}
			// Bundles open even when locked. Any other locked type opens the subscription screen.
			if (item.type == ContentType.BUNDLE.type) {
				navController.navigate(ActionFragmentSectionToFragmentBundle(item.id, item.locked))
			} else if (item.locked) {
				(injectedService as SubscriptionNavigator).launchSubscriptionFlow(requireContext(), InsightsOrigin.LIBRARY)
			}
		}
	}
	
	companion object {
		const val NO_ID = 0
	}
}
