/*
 * Builds the cycle log dashboard screen and keeps it in step with four view models. onCreateView
 * inflates fragment_cycle_log and looks up each required child, including the children of the
 * current cycle header, then packs them into a DashboardBinding; if any lookup fails, it throws
 * NullPointerException naming the first missing view. onViewCreated attaches adapters to the past
 * and predicted cycle lists, subscribes observer objects built with this fragment to each view
 * model, and wires click listeners. binding is set in onCreateView and cleared in onDestroyView,
 * so every method here that uses binding!! must run between those two calls. updateCycleIcon picks
 * a divider drawable from the cycle state relative to today, and showCycleSummary fills the cycle
 * bar with a single period length.
 */
package com.fenrolor.cherry.ui.tormeria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.fenrolor.cherry.R
import com.fenrolor.cyclelogbars.CircularCycleBarView
import com.fenrolor.cyclelogbars.CircularPregnancyBarView
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.ViewFenmeTixMiniCardBinding
import com.fenrolor.pdcore.utils.Info
import com.fenrolor.pdcore.utils.makeTextUnderlined
import com.fenrolor.pdcore.viewmodel.TormeRiaViewModel
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import com.fenrolor.pdcore.viewmodel.PdReportViewModel
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.DeviceType
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.core.content.ContextCompat
import com.fenrolor.cyclelogbars.CycleBarData
import app.tormeria.BottomDividerDecoration
import app.tormeria.TormeRiaAdapter
import app.tormeria.TormeRiaClickListener
import app.tormeria.TormeRiaStateListener
import app.tormeria.MiniCardToggleLambda
import app.tormeria.PdReportStateObserver
import app.tormeria.PredictedCyclesAdapter
import app.layoutbinding.ContentBinding
import app.layoutbinding.DashboardBinding
import app.layoutbinding.HomeContentBinding
import app.layoutbinding.TaggedViewBinding
import app.auth.ObserverFunctionAdapter
import org.joda.time.LocalDate
import app.lambdas.AnonymousUserViewModel
import app.calendar2.FragmentHostProvider
import app.calendar2.ViewModelCreator
import androidx.viewbinding.ViewBindings

class TormeRiaFragment : BaseFragment() {
  /**
   * Non-null only from a successful onCreateView until onDestroyView; any binding!! outside that
   * window throws NullPointerException.
   */
  var binding: DashboardBinding? = null

  /**
   * Each view model is created on first access by ViewModelCreator, with the same integer given to
   * it and to its FragmentHostProvider; LazyThreadSafetyMode.NONE does no locking, so first access
   * has to stay on one thread, as it does in onViewCreated.
   */
  private val tormeRiaViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 10), 10))
  /**
   * Internal rather than private, so other code in the module can read it.
   */
  internal val pdReportViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 11), 11))
  private val deviceViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 12), 12))
  private val stateViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelCreator(this, FragmentHostProvider(this, 13), 13))

  /**
   * Assigned in onViewCreated; reading either adapter before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var pastCyclesAdapter: TormeRiaAdapter
  lateinit var predictedCyclesAdapter: PredictedCyclesAdapter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment's view is returned to the caller and attached by
    // it, not added to container here.
    val root = inflater.inflate(R.layout.fragment_cycle_log, container, false)
    // Looks up every required child view; the first one that is missing gets reported
    var missingId = R.id.cycle_info_header
    // missingId is reassigned just before each lookup, so when a lookup yields null and
    // return@bind leaves the block, it still holds that view's id; for example, if cycle_bar is
    // absent, the message names cycle_bar.
    run bind@{
      // return@bind exits only this run block, not onCreateView, so control falls through to the
      // throw after the block.
      val cycleInfoHeaderView = ViewBindings.findChildViewById<View>(root, R.id.cycle_info_header) ?: return@bind
      val cycleInfoHeader = HomeContentBinding.bind(cycleInfoHeaderView)
      missingId = R.id.cycle_divider
      val cycleDivider = ViewBindings.findChildViewById<View>(root, R.id.cycle_divider) ?: return@bind
      missingId = R.id.current_cycle_date
      // The nullable cast lets a null lookup reach the elvis, while a view of the wrong type
      // throws ClassCastException instead.
      val currentCycleDate = ViewBindings.findChildViewById<View>(root, R.id.current_cycle_date) as TextView? ?: return@bind
      missingId = R.id.current_cycle_header
      val currentCycleHeaderView = ViewBindings.findChildViewById<View>(root, R.id.current_cycle_header) ?: return@bind
      // Header children are searched inside currentCycleHeaderView with their own tracker, so a
      // failure there reports the header child's id rather than missingId.
      var missingHeaderId = R.id.cycle_day_label
      // The inner block yields null on its first missing child, and the elvis after it turns that
      // null into the exception, aborting onCreateView.
      val currentCycleHeader = run bindHeader@{
        val cycleDayLabel = ViewBindings.findChildViewById<View>(currentCycleHeaderView, R.id.cycle_day_label) as TextView?
          ?: return@bindHeader null
        missingHeaderId = R.id.cycle_day_value
        val cycleDayValue = ViewBindings.findChildViewById<View>(currentCycleHeaderView, R.id.cycle_day_value) as TextView?
          ?: return@bindHeader null
        missingHeaderId = R.id.fertile_label
        val fertileLabel = ViewBindings.findChildViewById<View>(currentCycleHeaderView, R.id.fertile_label) as TextView?
          ?: return@bindHeader null
        missingHeaderId = R.id.fertile_value
        val fertileValue = ViewBindings.findChildViewById<View>(currentCycleHeaderView, R.id.fertile_value) as TextView?
          ?: return@bindHeader null
        missingHeaderId = R.id.header_info_button
        val headerInfoButton = ViewBindings.findChildViewById<View>(currentCycleHeaderView, R.id.header_info_button) as MaterialButton?
          ?: return@bindHeader null
        missingHeaderId = R.id.first_tag
        val firstTagView = ViewBindings.findChildViewById<View>(currentCycleHeaderView, R.id.first_tag)
          ?: return@bindHeader null
        val firstTag = TaggedViewBinding.bindTitles(firstTagView)
        missingHeaderId = R.id.header_title
        val headerTitle = ViewBindings.findChildViewById<View>(currentCycleHeaderView, R.id.header_title) as TextView?
          ?: return@bindHeader null
        missingHeaderId = R.id.header_layout
        val headerLayout = ViewBindings.findChildViewById<View>(currentCycleHeaderView, R.id.header_layout) as ConstraintLayout?
          ?: return@bindHeader null
        missingHeaderId = R.id.header_action_button
        val headerActionButton = ViewBindings.findChildViewById<View>(currentCycleHeaderView, R.id.header_action_button) as MaterialButton?
          ?: return@bindHeader null
        missingHeaderId = R.id.pregnancy_bar
        val pregnancyBar = ViewBindings.findChildViewById<View>(currentCycleHeaderView, R.id.pregnancy_bar) as CircularPregnancyBarView?
          ?: return@bindHeader null
        missingHeaderId = R.id.second_tag
        val secondTagView = ViewBindings.findChildViewById<View>(currentCycleHeaderView, R.id.second_tag)
          ?: return@bindHeader null
        val secondTag = TaggedViewBinding.bindTitles(secondTagView)
        missingHeaderId = R.id.third_tag
        val thirdTagView = ViewBindings.findChildViewById<View>(currentCycleHeaderView, R.id.third_tag)
          ?: return@bindHeader null
        val thirdTag = TaggedViewBinding.bindTitles(thirdTagView)
        missingHeaderId = R.id.header_guideline
        val headerGuideline = ViewBindings.findChildViewById<View>(currentCycleHeaderView, R.id.header_guideline) as Guideline?
          ?: return@bindHeader null
        missingHeaderId = R.id.header_caption
        val headerCaption = ViewBindings.findChildViewById<View>(currentCycleHeaderView, R.id.header_caption) as TextView?
          ?: return@bindHeader null
        // The header view is cast to ConstraintLayout without a check; a header root of another
        // type throws ClassCastException here.
        HomeContentBinding(
          currentCycleHeaderView as ConstraintLayout,
          cycleDayLabel, cycleDayValue, fertileLabel, fertileValue, headerInfoButton, firstTag,
          headerTitle, headerLayout, headerActionButton, pregnancyBar, secondTag,
          thirdTag, headerGuideline, headerCaption
        )
      } ?: throw NullPointerException(
        "Missing required view with ID: " + currentCycleHeaderView.resources.getResourceName(missingHeaderId)
      )
      // Only checked for presence; the result is discarded because DashboardBinding does not take
      // it, yet a missing layout still aborts the build.
      missingId = R.id.current_cycle_layout
      ViewBindings.findChildViewById<View>(root, R.id.current_cycle_layout) as ConstraintLayout? ?: return@bind
      missingId = R.id.current_cycle_badge
      val currentCycleBadge = ViewBindings.findChildViewById<View>(root, R.id.current_cycle_badge) as TextView? ?: return@bind
      missingId = R.id.cycle_bar
      val cycleBar = ViewBindings.findChildViewById<View>(root, R.id.cycle_bar) as CircularCycleBarView? ?: return@bind
      missingId = R.id.cycle_bar_container
      val cycleBarContainer = ViewBindings.findChildViewById<View>(root, R.id.cycle_bar_container) as ConstraintLayout? ?: return@bind
      missingId = R.id.cycle_bar_day
      val cycleBarDay = ViewBindings.findChildViewById<View>(root, R.id.cycle_bar_day) as TextView? ?: return@bind
      missingId = R.id.cycle_bar_day_caption
      val cycleBarDayCaption = ViewBindings.findChildViewById<View>(root, R.id.cycle_bar_day_caption) as TextView? ?: return@bind
      missingId = R.id.add_cycle_button
      val addCycleButton = ViewBindings.findChildViewById<View>(root, R.id.add_cycle_button) as FloatingActionButton? ?: return@bind
      missingId = R.id.guideline_center
      // Presence check only, like current_cycle_layout above.
      ViewBindings.findChildViewById<View>(root, R.id.guideline_center) as Guideline? ?: return@bind
      missingId = R.id.history_button
      val historyButton = ViewBindings.findChildViewById<View>(root, R.id.history_button) as MaterialButton? ?: return@bind
      missingId = R.id.ivy_plus_mini_card
      val fenmeTixMiniCardView = ViewBindings.findChildViewById<View>(root, R.id.ivy_plus_mini_card) ?: return@bind
      val fenmeTixMiniCard = ViewFenmeTixMiniCardBinding.bind(fenmeTixMiniCardView)
      missingId = R.id.overview_title
      val overviewTitle = ViewBindings.findChildViewById<View>(root, R.id.overview_title) as TextView? ?: return@bind
      missingId = R.id.past_cycles_container
      val pastCyclesContainer = ViewBindings.findChildViewById<View>(root, R.id.past_cycles_container) as ConstraintLayout? ?: return@bind
      missingId = R.id.past_cycles_empty
      val pastCyclesEmpty = ViewBindings.findChildViewById<View>(root, R.id.past_cycles_empty) as TextView? ?: return@bind
      missingId = R.id.past_cycles_list
      val pastCyclesList = ViewBindings.findChildViewById<View>(root, R.id.past_cycles_list) as RecyclerView? ?: return@bind
      missingId = R.id.past_cycles_note
      val pastCyclesNote = ViewBindings.findChildViewById<View>(root, R.id.past_cycles_note) as TextView? ?: return@bind
      missingId = R.id.past_cycles_title
      // Presence check only; the title is not passed to DashboardBinding.
      ViewBindings.findChildViewById<View>(root, R.id.past_cycles_title) as TextView? ?: return@bind
      missingId = R.id.period_info
      val periodInfoView = ViewBindings.findChildViewById<View>(root, R.id.period_info) ?: return@bind
      val periodInfo = ContentBinding.bind(periodInfoView)
      missingId = R.id.period_summary
      val periodSummary = ViewBindings.findChildViewById<View>(root, R.id.period_summary) as TextView? ?: return@bind
      missingId = R.id.predicted_cycles_container
      val predictedCyclesContainer = ViewBindings.findChildViewById<View>(root, R.id.predicted_cycles_container) as ConstraintLayout? ?: return@bind
      missingId = R.id.predicted_cycles_list
      val predictedCyclesList = ViewBindings.findChildViewById<View>(root, R.id.predicted_cycles_list) as RecyclerView? ?: return@bind
      missingId = R.id.predicted_cycles_title
      // Presence check only; the title is not passed to DashboardBinding.
      ViewBindings.findChildViewById<View>(root, R.id.predicted_cycles_title) as TextView? ?: return@bind
      missingId = R.id.predictions_layout
      val predictionsLayout = ViewBindings.findChildViewById<View>(root, R.id.predictions_layout) as ConstraintLayout? ?: return@bind
      missingId = R.id.predictions_icon
      val predictionsIcon = ViewBindings.findChildViewById<View>(root, R.id.predictions_icon) as ImageView? ?: return@bind
      missingId = R.id.predictions_title
      val predictionsTitle = ViewBindings.findChildViewById<View>(root, R.id.predictions_title) as TextView? ?: return@bind
      missingId = R.id.predictions_message
      val predictionsMessage = ViewBindings.findChildViewById<View>(root, R.id.predictions_message) as TextView? ?: return@bind
      missingId = R.id.scroll_view
      // Presence check only, so a layout without scroll_view still fails here even though the
      // scroll view is never stored.
      ViewBindings.findChildViewById<View>(root, R.id.scroll_view) as NestedScrollView? ?: return@bind
      // Arguments are positional and many share the type TextView, so their order has to follow
      // DashboardBinding's parameter order exactly.
      binding = DashboardBinding(
        root as ConstraintLayout,
        cycleInfoHeader, cycleDivider, currentCycleDate, currentCycleHeader, currentCycleBadge, cycleBar,
        cycleBarContainer, cycleBarDay, cycleBarDayCaption, addCycleButton, historyButton, fenmeTixMiniCard,
        overviewTitle, pastCyclesContainer, pastCyclesEmpty, pastCyclesList, pastCyclesNote, periodInfo,
        periodSummary, predictedCyclesContainer, predictedCyclesList, predictionsLayout, predictionsIcon,
        predictionsTitle, predictionsMessage
      )
      // The only normal return; it is reached only after every lookup above succeeded.
      return binding!!.root
    }
    // Reached only when a lookup returned null; getResourceName turns missingId into the
    // resource's full name for the message.
    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the reference stops the fragment from holding the destroyed view tree; observers
    // registered with viewLifecycleOwner stop with it.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Fails fast with NullPointerException if onCreateView did not produce a binding, before any
    // adapter or observer is set up.
    binding!!

    // The integer passed to TormeRiaClickListener is what separates these listeners; 0 is also
    // used below for the history and header action buttons.
    pastCyclesAdapter = TormeRiaAdapter().apply {
      showEditIcon = true
      itemClickListener = TormeRiaClickListener(this@TormeRiaFragment, 1)
      editClickListener = TormeRiaClickListener(this@TormeRiaFragment, 0)
    }
    predictedCyclesAdapter = PredictedCyclesAdapter().apply {
      onItemClick = TormeRiaClickListener(this@TormeRiaFragment, 2)
    }
    // The adapters are created just above, so they exist before they are assigned; each list gets
    // its own divider decoration.
    binding!!.rvPastCycles.apply {
      addItemDecoration(BottomDividerDecoration(requireContext()))
      adapter = pastCyclesAdapter
    }
    binding!!.rvPredictedCycles.apply {
      addItemDecoration(BottomDividerDecoration(requireContext()))
      adapter = predictedCyclesAdapter
    }

    (tormeRiaViewModel as TormeRiaViewModel).dataState.observe(
      viewLifecycleOwner,
      ObserverFunctionAdapter(TormeRiaStateListener(this), 8)
    )

    (pdReportViewModel as PdReportViewModel).data.observe(
      viewLifecycleOwner,
      ObserverFunctionAdapter(PdReportStateObserver(this), 8)
    )

    (deviceViewModel as DeviceViewModel).devices.observe(
      viewLifecycleOwner,
      // Hidden once an Ivy Plus device is paired, as on home and in the analysis.
      ObserverFunctionAdapter({ devices: Any -> binding!!.fenmeTixMiniCard.root.isVisible = (devices as List<Device>).none { it.deviceType() == DeviceType.IVP } }, 8)
    )

    (stateViewModel as AnonymousUserViewModel).anonymousState.observe(
      viewLifecycleOwner,
      ObserverFunctionAdapter(MiniCardToggleLambda(this), 8)
    )

    binding!!.run {
      // Both buttons get a listener built with 0, the same value as the past cycle edit click.
      listOf(lclHistoryButton, lclHomeHeader.actionButton).forEach {
        it.setOnClickListener(TormeRiaClickListener(this@TormeRiaFragment, 0))
      }
      // Both start hidden here, and nothing in this method shows them again.
      lclHomeNote.isGone = true
      lclHomeBadge.isGone = true
      lclHomeNote.setOnClickListener(TormeRiaClickListener(this@TormeRiaFragment, 1))
      lclHomeBadge.setOnClickListener(TormeRiaClickListener(this@TormeRiaFragment, 2))

      // The same string resource is read twice, once as the receiver and once as the argument to
      // makeTextUnderlined.
      lclHomeNote.text =
        (getString(R.string.cycle_log_predictions_not_available))
          .makeTextUnderlined(resources.getString(R.string.cycle_log_predictions_not_available))
      lclHomeBadge.text =
        (getString(R.string.cycle_log_pregnancy_mode))
          .makeTextUnderlined(resources.getString(R.string.cycle_log_pregnancy_mode))

      // Built with 3, a value used by no other listener in this fragment.
      btnAddCycle.setOnClickListener(
        TormeRiaClickListener(this@TormeRiaFragment, 3)
      )
    }
  }

  /**
   * We may need to update divider line appearance / color depending on the cycle state.
   * Use this function to update that background drawable.
   */
  fun updateCycleIcon(info: Info?) {
    // today is read once, so every comparison in this call uses the same date.
    val today = LocalDate.now()
    // The when covers Pregnancy, PostPartum, Cycle, NoData and null, and each branch yields a
    // drawable id for the divider.
    val iconRes = when (info) {
      is Info.Pregnancy, is Info.PostPartum -> {
        R.drawable.ic_info_divider_preg
      }
      is Info.Cycle -> {
        // fi is the fertile info, smart-cast to non-null in the else branch so its dates can be
        // compared.
        when (val fi = info.fertileInfo) {
          // Without fertile info, after the period: in_cycle holds while cycleEnd is still ahead,
          // and after_period from cycleEnd on, as with fertile info below.
          null -> when {
            // With periodEnd < today the period is over; if periodEnd equals today, it falls to
            // in_period.
            info.periodEnd < today -> when {
              // For example, with today on the 10th, periodEnd on the 5th and cycleEnd on the
              // 10th, cycleEnd > today is false, so after_period is chosen.
              info.cycleEnd > today -> R.drawable.ic_info_divider_in_cycle
              else -> R.drawable.ic_info_divider_after_period
            }
            else -> R.drawable.ic_info_divider_in_period
          }
          else -> when {
            // Worked case with today on the 10th and periodEnd on the 5th: fertileStart on the
            // 12th gives before_fertile; fertileStart on the 8th with fertileEnd on the 10th gives
            // in_fertile; fertileEnd on the 9th with cycleEnd on the 20th gives in_cycle.
            info.periodEnd < today -> when {
              fi.fertileStart > today -> R.drawable.ic_info_divider_before_fertile
              // This arm is reached only when fertileStart <= today, so it tests that today lies
              // in the inclusive range fertileStart through fertileEnd.
              fi.fertileEnd >= today -> R.drawable.ic_info_divider_in_fertile
              // Reached only after the fertile window has ended; the order of these arms matters,
              // because moving this one first would hide the fertile states.
              info.cycleEnd > today -> R.drawable.ic_info_divider_in_cycle
              else -> R.drawable.ic_info_divider_after_period
            }
            else -> R.drawable.ic_info_divider_in_period
          }
        }
      }
      is Info.NoData -> {
        R.drawable.ic_info_divider_missing_data
      }
      // null, as passed by showCycleSummary, gets the same missing-data drawable as NoData.
      null -> {
        R.drawable.ic_info_divider_missing_data
      }
    }
    // Replaces the divider's whole background each call; ContextCompat.getDrawable resolves the
    // drawable against the context's current theme.
    binding!!.divider.background =
      ContextCompat.getDrawable(requireContext(), iconRes)
  }

  /**
   * getDimension returns the dimension already converted to pixels, as a float, for the current
   * display.
   */
  fun updateBarWidth() {
    binding!!.cycleBar.apply {
      setBarWidth(this@TormeRiaFragment.resources.getDimension(R.dimen.lch_home_bar_width))
    }
  }

  /**
   * Only ever makes these four views visible; nothing here hides them.
   */
  fun showCycleBarViews() {
    listOf<View>(
      binding!!.cycleBarDay,
      binding!!.cycleBarDayCaption,
      binding!!.cycleBar,
      binding!!.currentCycleDate
    ).forEach {
      it.isVisible = true
    }
  }

  companion object {
    /**
     * Passed as the position argument in the CycleBarData that showCycleSummary builds.
     */
    const val DEFAULT_POSITION = 0

    /**
     * Declared as an extension in the companion, so callers need it in scope, and it still works
     * on the instance through binding!!; with periodLengthDays 5, the bar data carries 5 and
     * cycleBarDay shows "5".
     */
    fun TormeRiaFragment.showCycleSummary(periodLengthDays: Int) {
      val viewBinding = binding!!
      viewBinding.btnAddCycle.isVisible = true
      updateBarWidth()
      viewBinding.cycleBar.apply {
        isVisible = true
        val today = LocalDate.now()
        // All six dates are today, the flag is false and the nullable argument is null, so only
        // periodLengthDays changes between calls.
        data = CycleBarData(today, today, today, today, today, today, false, DEFAULT_POSITION, null, periodLengthDays)
      }
      viewBinding.currentCycleDate.text = getString(R.string.period_length_vs_average)
      viewBinding.cycleBarDay.text = periodLengthDays.toString()
      viewBinding.cycleBarDay.isVisible = true
      viewBinding.cycleBarDayCaption.isVisible = true
      // Also makes currentCycleDate visible, which the lines above do not.
      showCycleBarViews()
      viewBinding.lclHistoryButton.isVisible = true
      // null picks the missing-data divider whatever state was shown before.
      updateCycleIcon(null)
    }
  }
}
