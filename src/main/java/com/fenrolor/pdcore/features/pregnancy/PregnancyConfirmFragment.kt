/*
 * Shows the due date and current pregnancy length worked out from the start date and method in the
 * navigation arguments, then saves that pregnancy when the track button is tapped. onViewCreated
 * reads PregnancyConfirmFragmentArgs, asks ReproductiveHealthViewModel to build a Pregnancy for
 * the chosen start method, and formats its length. onTrackClicked passes that same Pregnancy to
 * validateAndSave and observes the result with a PregnancyResultObserver, which is given this
 * fragment. The binding is usable only between onCreateView and onDestroyView.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.fenrolor.pdcore.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentPregnancyConfirmBinding
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.utils.durationInDays
import com.fenrolor.pdcore.utils.durationInWeeks
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PregnancyConfirmFragment : BaseFragment() {

    private var _binding: FragmentPregnancyConfirmBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView has cleared
     * the backing field.
     */
    private val binding get() = _binding!!

    private val viewModel: ReproductiveHealthViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPregnancyConfirmBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree, since the fragment object can outlive its
        // views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as PregnancyActivity).updateProgress(90)

        // fromBundle throws IllegalArgumentException if date or type is missing or null.
        val args = PregnancyConfirmFragmentArgs.fromBundle(requireArguments())

        // The when covers every start method, and ageOfEmbryo is read only for the embryo transfer
        // case.
        val pregnancy = when (args.type) {
            PregnancyStartMethod.LAST_PERIOD -> viewModel.preparePregnancyFromLastPeriodStartDate(args.date)
            PregnancyStartMethod.DUE_DATE -> viewModel.preparePregnancyFromDueDate(args.date)
            PregnancyStartMethod.EMBRYOTRANSFER -> viewModel.preparePregnancyFromEmbryotransferDate(args.date, args.ageOfEmbryo)
            PregnancyStartMethod.PUNCTION -> viewModel.preparePregnancyFromPunctionDate(args.date)
        }
        binding.dueDateValue.text = pregnancy.dueDate.toString("MMMM d, yyyy")

        val days = pregnancy.durationInDays()
        val weeks = pregnancy.durationInWeeks()
        // Days left over after whole weeks, for example 45 days gives 3.
        val daysRemaining = days % 7
        // The plural form is chosen by the count, and the chosen pattern is then formatted with
        // that same count.
        val dayLabel = String.format(requireContext().resources.getQuantityString(R.plurals.pdcore_days, daysRemaining), daysRemaining)
        val weekLabel = String.format(requireContext().resources.getQuantityString(R.plurals.pdcore_weeks, weeks), weeks)

        // The hint is hidden only on day zero.
        binding.hint.visibility = if (days == 0) View.GONE else View.VISIBLE

        // The order of cases matters: day 0 gets its own text, under a week shows days only, an
        // exact number of weeks (such as 14 days) shows weeks only, and anything else (such as 45
        // days) shows weeks plus the 3 remaining days.
        binding.durationLabel.text = when {
            days == 0 -> getString(R.string.pd_core_you_just_got_pregnant)
            days < 7 -> getString(R.string.pd_core_weeks_or_days_only, days, dayLabel)
            daysRemaining == 0 -> getString(R.string.pd_core_weeks_or_days_only, weeks, weekLabel)
            else -> getString(R.string.pd_core_weeks_and_days, weeks, weekLabel, daysRemaining, dayLabel)
        }

        // The listener captures the pregnancy prepared above, so the saved values match the ones
        // on screen.
        binding.trackPregnancyButton.setOnClickListener { onTrackClicked(pregnancy) }
    }

    /**
     * Observing with viewLifecycleOwner stops delivery once the view is destroyed, and every tap
     * starts a new validateAndSave call with its own observer.
     */
    private fun onTrackClicked(pregnancy: Pregnancy) = viewModel.validateAndSave(pregnancy).observe(viewLifecycleOwner, PregnancyResultObserver(this, pregnancy))

    /**
     * requireContext throws if the fragment is no longer attached when this is called.
     */
    fun displayError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
