package com.fenrolor.content.ui.section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.t0_2
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fenrolor.content.ui.base.BaseContentFragment
import app.content.cards.CardAdapter
import app.content.cards.CardSize
import contenttype.AppKind
import filters.CategoryLookup
import app.settings.ui.FragmentArgumentsProvider
import fragmentkit.ObserverWrapper
import app.settings.ui.ViewModelInitializer
import app.init.ServiceResolverLambda
import app.livedata.LiveDataCombiner
import app.content.callbacks.ContentClickListener
import sectionflow.ContentObserver
import app.content.callbacks.SectionFragmentArgs
import sectionmodel.ForYouViewModel
import app.ui.animation.PairCombiner
import sectionmodel.SectionContentsLambda
import timber.log.Timber
import app.layoutbinding.TaggedViewBinding

internal class SectionFragment : BaseContentFragment() {
	
	private lateinit var containerAdapter: CardAdapter
	
	private var binding: TaggedViewBinding? = null
	
	/**
	 * This is assigned in onCreateView before any other use. Reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var appType: AppKind
	
	private var categoryId = ""
	private var sectionId = ""
	private var locked = true
	
	private val navArgs by NavArgsLazy(SectionFragmentArgs::class, FragmentArgumentsProvider(this, 25))
	
	private val sectionViewModel: ForYouViewModel by lazy(
		LazyThreadSafetyMode.NONE,
		ViewModelInitializer(this, FragmentArgumentsProvider(this, 26), 19)
	)
	
	private val injectedService by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceResolverLambda(this, 26))
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(2131558619, container, false)
		fun missingView(id: Int): Nothing =
			throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
		
		val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363553)
			?: missingView(2131363553)
		val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363932)
			?: missingView(2131363932)
		binding = TaggedViewBinding(view as LinearLayout, recyclerView, titleView, 7)
		
		// These arguments are read in onCreateView, not onCreate, so they are reassigned each time
		// the view is recreated.
		categoryId =
			arguments?.getString("content_id") ?: navArgs.contentId
		sectionId =
			arguments?.getString("section_id") ?: navArgs.sectionId
		// getBoolean returns false when the key is absent.
		locked = arguments?.getBoolean("locked") ?: navArgs.locked
		
		// When no app_type is passed, AppKind.PD is used. A serialized value of any other type
		// makes this cast throw ClassCastException.
		appType =
			(arguments?.getSerializable("app_type") ?: AppKind.PD) as AppKind
		
		// A Timber tag applies only to the next log call.
		Timber.tag("content")
		Timber.a(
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
		
		// Each new view gets a fresh adapter. The old one stays with the destroyed RecyclerView.
		containerAdapter =
			CardAdapter(requireContext(), ContentClickListener(this, 0), CardSize.SMALL_SINGLE)
		
		with(binding!!.secondary as RecyclerView) {
			// The list is a vertical linear list.
			layoutManager = LinearLayoutManager(context)
			
			adapter = containerAdapter
		}
		
		postponeEnterTransition()
		
		// Section contents filtered by category and section
		val viewModel = sectionViewModel
		val type = appType
		val repository = viewModel.repository
		// All contents are paired with the categories for appType, which are looked up by
		// categoryId. The pair is then narrowed by sectionId. Observing through viewLifecycleOwner
		// ties delivery to the current view.
		t0_2.c(
			LiveDataCombiner.combine(
				repository.allContents(),
				t0_2.b(repository.categories(type), CategoryLookup(categoryId, 6)),
				PairCombiner
			),
			SectionContentsLambda(viewModel, sectionId, 3)
		).observe(viewLifecycleOwner, ObserverWrapper(ContentObserver(this, 0), 17))
	}
	
	companion object {
		const val NO_ID = 0
	}
}
