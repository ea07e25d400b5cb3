/*
 * Shows an info screen by inflating its view binding and returning the root; it keeps no other
 * state or logic.
 */
package com.fenrolor.pdcore.features.temperature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenrolor.pdcore.base.BaseFragment
import com.fenrolor.pdcore.databinding.FragmentSkinTemperatureInfoBinding

class SkinTemperatureInfoFragment : BaseFragment() {
    lateinit var binding: FragmentSkinTemperatureInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot returns the root unattached, leaving the fragment system
        // to add it to the container.
        binding =
            FragmentSkinTemperatureInfoBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }
}
