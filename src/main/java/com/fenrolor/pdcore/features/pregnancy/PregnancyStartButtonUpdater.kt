/*
 * Turns the picker's current selection into button state: the next button is enabled only when the
 * list has at least one item.
 */
package com.fenrolor.pdcore.features.pregnancy

import com.fenrolor.pdcore.databinding.FragmentPregnancyStartBinding
import ui.picker.OptionItem

class PregnancyStartButtonUpdater(private val binding: FragmentPregnancyStartBinding) : (List<OptionItem>) -> Unit {
  override fun invoke(it: List<OptionItem>) {
    binding.buttonNext.isEnabled = it.firstOrNull() != null
  }
}
