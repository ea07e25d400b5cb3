/*
 * Shows the past-cycles log. onCreateView inflates a layout, requires nine child views and keeps
 * them with the root in a FragmentPastCyclesLogBinding, throwing if any is absent. onViewCreated
 * then builds a TormeRiaAdapter and a SwipeRevealTouchListener around the binding's list. It also
 * observes dataState of the lazily created TormeRiaViewModel through a TormeRiaStateObserver tied
 * to viewLifecycleOwner, so updates stop once the view is gone. The binding and the swipe listener
 * are valid only from view creation until onDestroyView clears them, and onViewCreated relies on
 * onCreateView having run first.
 */
package com.fenrolor.cherry.ui.tormeria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.calendar2.FragmentHostProvider
import app.calendar2.ViewModelCreator
import app.auth.ObserverFunctionAdapter
import app.tormeria.BottomDividerDecoration
import app.tormeria.TormeRiaAdapter
import app.tormeria.TormeRiaCallback
import app.tormeria.TormeRiaStateObserver
import app.tormeria.SwipeRevealTouchListener
import app.tormeria.OpenMyDiaryDialogDirections
import com.fenrolor.cherry.databinding.FragmentPastCyclesLogBinding
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import androidx.viewbinding.ViewBindings
import com.fenrolor.cherry.R
import com.fenrolor.cyclelogbars.CycleBarItem
import com.fenrolor.cyclelogbars.SimpleBarItem
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.LazyThreadSafetyMode

class PastCyclesLogFragment : BaseFragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Built by its ViewModelCreator on the first read of value. LazyThreadSafetyMode.NONE takes no
     * lock, so that first read must come from one thread, as it does from onViewCreated. The value
     * is cast to TormeRiaViewModel where it is used, so a creator returning another type fails
     * with ClassCastException.
     */
    internal val tormeRiaViewModel =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 14), 14))
    internal val secondaryViewModel =
        lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 15), 15))

    /**
     * Assigned in onViewCreated. A read before the first onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var pastCyclesAdapter: TormeRiaAdapter
    internal var selectionTracker: SwipeRevealTouchListener? = null

    /**
     * Non-null only from a successful onCreateView until onDestroyView; every binding!! below
     * relies on that and throws NullPointerException outside it.
     */
    internal var binding: FragmentPastCyclesLogBinding? = null

    /**
     * The lookups run in a fixed order inside run. The first null leaves the block by return@run
     * and falls through to the throw. When all succeed, the return inside run exits the method, so
     * the throw is never reached. A view that exists but has another class fails its cast with
     * ClassCastException rather than producing the missing-view message.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558594, container, false)
        // Id of the view being looked up, reported if it is missing from the layout.
        var missingId = 2131362288
        run {
            val cycleBarsLayout = ViewBindings.findChildViewById<View>(view, 2131362288) as ConstraintLayout? ?: return@run
            // Updated before every lookup, so if the lookup of 2131362290 returns null, the
            // exception names 2131362290 and not the earlier id.
            missingId = 2131362290
            val cycleBarItem = ViewBindings.findChildViewById<View>(view, 2131362290) as CycleBarItem? ?: return@run
            missingId = 2131362293
            val cycleBarText = ViewBindings.findChildViewById<View>(view, 2131362293) as TextView? ?: return@run
            missingId = 2131362294
            val simpleBarItem = ViewBindings.findChildViewById<View>(view, 2131362294) as SimpleBarItem? ?: return@run
            missingId = 2131362711
            val addButton = ViewBindings.findChildViewById<View>(view, 2131362711) as FloatingActionButton? ?: return@run
            missingId = 2131363326
            val pastCyclesLayout = ViewBindings.findChildViewById<View>(view, 2131363326) as ConstraintLayout? ?: return@run
            missingId = 2131363328
            val pastCyclesList = ViewBindings.findChildViewById<View>(view, 2131363328) as RecyclerView? ?: return@run
            missingId = 2131363330
            val pastCyclesTitle = ViewBindings.findChildViewById<View>(view, 2131363330) as TextView? ?: return@run
            missingId = 2131363529
            val scrollView = ViewBindings.findChildViewById<View>(view, 2131363529) as LockableNestedScrollView? ?: return@run
            // Only reached when all nine lookups succeed; the inflated root must itself be a
            // ConstraintLayout or this cast throws.
            binding = FragmentPastCyclesLogBinding(
                view as ConstraintLayout, cycleBarsLayout, cycleBarItem, cycleBarText, simpleBarItem,
                addButton, pastCyclesLayout, pastCyclesList, pastCyclesTitle, scrollView
            )
            return binding!!.root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both fields lets the destroyed view hierarchy and its touch listener be
        // released while the fragment lives on. onCreateView sets the binding again if the view is
        // recreated.
        binding = null
        selectionTracker = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built for each view. Both click listeners are TormeRiaCallback
        // instances over this fragment that differ only in their integer argument.
        pastCyclesAdapter = TormeRiaAdapter().apply {
            showEditIcon = true
            itemClickListener = TormeRiaCallback(this@PastCyclesLogFragment, 1)
            editClickListener = TormeRiaCallback(this@PastCyclesLogFragment, 2)
        }
        binding!!.list.run {
            addItemDecoration(BottomDividerDecoration(requireContext()))
            adapter = pastCyclesAdapter
        }
        val swipeTouchListener = SwipeRevealTouchListener(binding!!.list).apply {
            actionViewId = R.id.swipe_action
            enabled = true
            // A foreground id that was already set may not be replaced by another one.
            require(foregroundResId == 0 || foregroundResId == R.id.swipe_foreground) {
                "foregroundID does not match previously set Id"
            }
            // Set only after the require check, which throws IllegalArgumentException if a
            // different non-zero foreground id is already present.
            foregroundResId = R.id.swipe_foreground
            backgroundResId = R.id.swipe_background
        }
        binding!!.list.setHasFixedSize(false)
        binding!!.list.isNestedScrollingEnabled = false
        // Kept in the field so it refers to the same instance that is registered on the list in
        // the next step.
        selectionTracker = swipeTouchListener
        binding!!.list.addOnItemTouchListener(swipeTouchListener)
        swipeTouchListener.swipeListener = TormeRiaCallback(this, 0)

        (tormeRiaViewModel.value as TormeRiaViewModel).dataState.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(TormeRiaStateObserver(this), 9)
        )

        binding!!.addButton.setOnClickListener { safeNavigateFromNavController(OpenMyDiaryDialogDirections()) }
    }
}
