/*
 * Base screen for picking a date in the pregnancy flow. A subclass supplies the caption, the
 * picker setup and the next destination, and may add a lower date bound and an input check.
 * onViewCreated wires these together, and the Next button navigates only when validation passes.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentPregnancyDateBinding
import com.fenrolor.pdcore.utils.safeNavigateFromNavController
import androidx.navigation.NavDirections
import org.joda.time.LocalDate

abstract class DateFragment : BaseFragment() {
    private var _binding: FragmentPregnancyDateBinding? = null
    val binding get() = _binding!!

    abstract val destination: NavDirections

    abstract val caption: String

    /**
     * The default null passes no minimum to the picker.
     */
    open val minValue: LocalDate?
        get() = null

    abstract fun setupDatePicker()

    open fun validateUserInput() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentPregnancyDateBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? PregnancyActivity)?.updateProgress(70)

        binding.run {
            // minValue is applied before setupDatePicker, so the subclass setup runs with the
            // bound already in place.
            datePicker.minValue = minValue
            setupDatePicker()
            // Inside binding.run, caption names the text view, so the qualified this is needed to
            // reach the fragment's property.
            caption.text = this@DateFragment.caption
            buttonNext.setOnClickListener() {
                if (validateUserInput()) {
                    // destination is read on each click, so a subclass getter can compute it from
                    // the current state.
                    this@DateFragment.safeNavigateFromNavController(destination)
                }
            }
        }
    }
}
