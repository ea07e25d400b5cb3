/*
 * Drives the program creation screen from numbers passed in. The mode fixed at construction
 * decides whether a value is shown as progress text or picks a step to mark done.
 */
package com.fenrolor.onboarding.features.onboarding.questionnaire

import android.graphics.Paint
import com.fenrolor.onboarding.databinding.FragmentProgramCreationBinding

// Mode 0 shows the progress value; any other mode strikes through the finished step.
class ProgramCreationBinder(
    private val binding: FragmentProgramCreationBinding,
    private val mode: Int
): Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        when (mode) {
            // The value is converted to Float and then to Int, so 42.7 shows as 42.
            0 ->
                binding.tvProgress.text = p1.toFloat().toInt().toString()
            else -> {
                // Values 0, 1 and 2 select steps one to three; any other value changes nothing.
                when (p1.toInt()) {
                    0 -> {
                        binding.cbStep1.isChecked = true
                        // OR-ing keeps the existing paint flags, and a repeat of the same step
                        // leaves the strike-through set.
                        binding.cbStep1.paintFlags =
                            binding.cbStep1.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    1 -> {
                        binding.cbStep2.isChecked = true
                        binding.cbStep2.paintFlags =
                            binding.cbStep2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    2 -> {
                        binding.cbStep3.isChecked = true
                        binding.cbStep3.paintFlags =
                            binding.cbStep3.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                }
            }
        }
    }
}
