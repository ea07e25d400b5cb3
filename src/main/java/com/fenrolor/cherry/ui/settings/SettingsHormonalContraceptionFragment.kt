/*
 * Inflates the hormonal contraception settings screen, collects its child views into a
 * MultiVariantBinding, then sets up the toolbar and starts observing the contraception value.
 * onCreateView must run before onViewCreated, because the lateinit binding is assigned only there.
 * If any required view is missing, inflation aborts with an exception that names it. The view
 * model comes from viewModelLazy on first access in onViewCreated, and contraception updates reach
 * HormonalContraceptionLambda through an observer tied to the view lifecycle.
 */
package com.fenrolor.cherry.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.BaseFragment
import kotlin.LazyThreadSafetyMode
import app.layoutbinding.MultiVariantBinding
import app.layoutbinding.TaggedViewBinding
import com.fenrolor.pdcore.databinding.SettingsToolbarBinding
import androidx.navigation.fragment.findNavController
import app.auth.ObserverFunctionAdapter
import app.settings.ui.FragmentArgumentsProvider
import app.settings.ui.HormonalContraceptionLambda
import app.settings.ui.SelectableItemAdapter
import app.settings.ui.SettingsViewModel
import app.settings.ui.ViewModelInitializer
import androidx.viewbinding.ViewBindings

class SettingsHormonalContraceptionFragment : BaseFragment() {

    /**
     * An unsynchronized lazy: the initializer runs on the first read of value, which happens on
     * the main thread in onViewCreated, where the result is cast to SettingsViewModel.
     */
    @JvmField
    val viewModelLazy: Lazy<Any?> = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, FragmentArgumentsProvider(this, 2), 1)
    )

    /**
     * Assigned only when every lookup in onCreateView succeeds; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MultiVariantBinding

    @JvmField
    var promptHelper: SelectableItemAdapter? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558630, container, false)
        // id always holds the ID being looked up, so when a lookup returns null and the run block
        // exits early, the exception below can name the missing view.
        var id = 2131362059
        // Look up every required child view; stop at the first missing one
        run lookup@{
            id = 2131362059
            val actionView = ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            // The action child is itself wrapped in a TaggedViewBinding, which onViewCreated later
            // casts back to reach rootLayout.
            val action = TaggedViewBinding.bindTitles(actionView)
            id = 2131362272
            val recyclerView = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@lookup
            id = 2131363529
            val scrollView = ViewBindings.findChildViewById<View>(view, id) as NestedScrollView? ?: return@lookup
            id = 2131363561
            val contentLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@lookup
            id = 2131363562
            val titleText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@lookup
            id = 2131363563
            val subtitleText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@lookup
            id = 2131363883
            val footerView = ViewBindings.findChildViewById<View>(view, id) ?: return@lookup
            val footer = SettingsToolbarBinding.bind(footerView)
            binding = MultiVariantBinding(
                view as ConstraintLayout, action, recyclerView, scrollView,
                contentLayout, titleText, subtitleText, footer
            )
            // This is a non-local return from onCreateView; execution reaches the code after run
            // only when some lookup failed.
            return binding.root
        }
        // getResourceName turns the failing numeric ID into its resource name, so the error
        // message is readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val initialValue = 0
    }

    /**
     * The back icon navigates up, and the contraception observer is bound to viewLifecycleOwner,
     * so updates stop arriving once this view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        (binding.footer as SettingsToolbarBinding).backIcon.setOnClickListener { findNavController().navigateUp() }
        (binding.footer as SettingsToolbarBinding).headline.text = getString(R.string.screen_title__hormonal_contraception)

        (binding.action as TaggedViewBinding).rootLayout.visibility = View.VISIBLE

        (viewModelLazy.value as SettingsViewModel).userProfileRepository.getContraception().observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(HormonalContraceptionLambda(this, 1), 29)
        )
    }
}
