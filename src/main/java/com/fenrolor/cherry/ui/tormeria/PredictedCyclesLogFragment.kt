/*
 * Shows the predicted-cycles log. onCreateView inflates a layout, checks ten child views in order,
 * and keeps seven of them plus the root in a FragmentPredictedCyclesLogBinding, throwing if any is
 * missing. onViewCreated fills predictionCycleList with a PredictedCyclesAdapter and observes
 * dataState of the lazily created TormeRiaViewModel through a TormeRiaStateHandler for the view's
 * lifetime. It also makes the add button navigate with OpenMyDiaryDialogHiddenBarDirections. The
 * binding exists only between onCreateView and onDestroyView, and onViewCreated depends on it
 * being set.
 */
package com.fenrolor.cherry.ui.tormeria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.auth.ObserverFunctionAdapter
import app.calendar2.FragmentHostProvider
import app.calendar2.ViewModelCreator
import app.tormeria.BottomDividerDecoration
import app.tormeria.TormeRiaStateHandler
import app.tormeria.PredictedCyclesAdapter
import app.tormeria.OpenMyDiaryDialogHiddenBarDirections
import com.fenrolor.cherry.databinding.FragmentPredictedCyclesLogBinding
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import androidx.viewbinding.ViewBindings
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.LazyThreadSafetyMode

class PredictedCyclesLogFragment : BaseFragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Created on the first read of value. NONE mode takes no lock, so that read must stay on one
     * thread, as it does from onViewCreated. A creator returning something other than
     * TormeRiaViewModel fails at the cast with ClassCastException.
     */
    private val tormeRiaViewModel =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 16), 16))

    internal lateinit var predictedCyclesAdapter: PredictedCyclesAdapter

    internal var binding: FragmentPredictedCyclesLogBinding? = null

    /**
     * Ten lookups run in order. Three of them (2131363390, 2131363391 and 2131363529) are only
     * checked for presence and type, and their results are not kept. The layout must still contain
     * those views even though the binding never holds them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558596, container, false)
        // Id of the view being looked up, reported if it is missing from the layout.
        var missingId = 2131362711
        run {
            val addButton = ViewBindings.findChildViewById<View>(view, 2131362711) as FloatingActionButton? ?: return@run
            missingId = 2131363284
            val headerIcon = ViewBindings.findChildViewById<View>(view, 2131363284) as ImageView? ?: return@run
            missingId = 2131363285
            val headerText = ViewBindings.findChildViewById<View>(view, 2131363285) as TextView? ?: return@run
            missingId = 2131363362
            val footerIcon = ViewBindings.findChildViewById<View>(view, 2131363362) as ImageView? ?: return@run
            missingId = 2131363363
            val footerText = ViewBindings.findChildViewById<View>(view, 2131363363) as TextView? ?: return@run
            missingId = 2131363389
            val predictionCycleList = ViewBindings.findChildViewById<View>(view, 2131363389) as RecyclerView? ?: return@run
            missingId = 2131363390
            // The result is discarded; a view missing here still ends in the throw below, with
            // missingId naming 2131363390.
            ViewBindings.findChildViewById<View>(view, 2131363390) as TextView? ?: return@run
            missingId = 2131363391
            ViewBindings.findChildViewById<View>(view, 2131363391) as ConstraintLayout? ?: return@run
            missingId = 2131363392
            val predictionIcon = ViewBindings.findChildViewById<View>(view, 2131363392) as ImageView? ?: return@run
            missingId = 2131363529
            ViewBindings.findChildViewById<View>(view, 2131363529) as NestedScrollView? ?: return@run
            binding = FragmentPredictedCyclesLogBinding(
                view as ConstraintLayout, addButton, headerIcon, headerText, footerIcon, footerText,
                predictionCycleList, predictionIcon
            )
            return binding!!.root
        }
        // Any null lookup lands here. getResourceName turns the recorded id into its resource name
        // for the message, and throws Resources.NotFoundException itself if the id is unknown.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both flags are set before the adapter is attached to the list, so they are in place
        // before the list first binds items.
        predictedCyclesAdapter = PredictedCyclesAdapter().apply {
            highlighted = true
            insetsEnabled = false
        }
        binding!!.predictionCycleList.run {
            // Each onCreateView inflates a new list, so this decoration is added once per list and
            // does not pile up across view recreations.
            addItemDecoration(BottomDividerDecoration(requireContext()))
            adapter = predictedCyclesAdapter
        }

        (tormeRiaViewModel.value as TormeRiaViewModel).dataState.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(TormeRiaStateHandler(this), 10)
        )

        binding!!.addButton.setOnClickListener { safeNavigateFromNavController(OpenMyDiaryDialogHiddenBarDirections()) }
    }
}
