package com.fenrolor.cherry.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.DiffUtil
import app.layoutbinding.HealthAndTrackingBinding
import app.settings.ui.HealthAndTrackingLambda
import app.settings.ui.HealthClickListener
import app.settings.ui.PregnancyAdapter
import app.settings.ui.PregnancyStateBinder
import app.settings.ui.SettingsViewModel
import app.settings.ui.SwitchToggleListener
import app.settings.ui.UsageReasonAdapter
import com.fenrolor.cherry.R
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.viewmodel.ReproductiveHealthViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Settings row 13: why the app is used, fertile days and smarter predictions, symptom categories,
 * hormonal contraception and pregnancies (the active one and the past ones).
 */
class HealthAndTrackingFragment : BaseFragment() {

    val reproductiveHealthViewModel: Lazy<ReproductiveHealthViewModel> = viewModel()

    private val settingsViewModel: SettingsViewModel by viewModel()

    /** Set in onCreateView and cleared in onDestroyView. */
    var binding: HealthAndTrackingBinding? = null

    lateinit var usageReasonAdapter: UsageReasonAdapter

    /** Past pregnancies; the same pregnancy is the one with the same start date. */
    val pregnanciesAdapter = PregnancyAdapter(object : DiffUtil.ItemCallback<Pregnancy>() {
        override fun areItemsTheSame(oldItem: Pregnancy, newItem: Pregnancy) = oldItem.startDate == newItem.startDate
        override fun areContentsTheSame(oldItem: Pregnancy, newItem: Pregnancy) = oldItem == newItem
    })

    /** The pregnancy setup (no active pregnancy yet); the data state follows on its own. */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_health_and_tracking, container, false)
        binding = HealthAndTrackingBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.toolbar.headline.text = getString(R.string.health_tracking_title)
        binding.toolbar.backIcon.setOnClickListener(HealthClickListener(this, 0))
        binding.symptomsRow.setOnClickListener(HealthClickListener(this, 1))
        binding.fertileDaysRow.setOnClickListener(SwitchToggleListener(binding, this, 0))
        binding.conditionalContainer.setOnClickListener(SwitchToggleListener(binding, this, 1))
        pregnanciesAdapter.onItemClick = { HealthAndTrackingLambda(this, 3).invoke(it) }

        // The usage reason: the list marks the stored one; the info screen hands back a new one.
        val userProfileRepository = settingsViewModel.userProfileRepository
        userProfileRepository.getUsageReason().observe(viewLifecycleOwner) { id ->
            if (id != null) HealthAndTrackingLambda(this, 1).invoke(id)
        }
        setFragmentResultListener("APP_USAGE_REASON_RESULT_KEY") { _, result ->
            result.getString("APP_USAGE_REASON_ID_KEY")?.let {
                usageReasonAdapter.selectedId = it
                usageReasonAdapter.notifyDataSetChanged()
                userProfileRepository.updateUsageReason(it)
            }
        }

        reproductiveHealthViewModel.value.isMlSettingsAvailable().observe(viewLifecycleOwner) {
            HealthAndTrackingLambda(this, 2).invoke(it)
        }
        reproductiveHealthViewModel.value.dataState.observe(viewLifecycleOwner) {
            PregnancyStateBinder(this).invoke(it)
        }
    }
}
