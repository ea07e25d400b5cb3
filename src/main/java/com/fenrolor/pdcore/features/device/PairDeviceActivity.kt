/*
 * Hosts the pair-device screen. It draws edge to edge, inflates its view binding, and passes each
 * update of the device view model's device list to a detected-device listener built for this
 * activity.
 */
package com.fenrolor.pdcore.features.device

import android.os.Bundle
import com.fenrolor.pdcore.databinding.ActivityPairDeviceBinding
import com.fenrolor.pdcore.viewmodel.DeviceViewModel
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import org.koin.androidx.viewmodel.ext.android.viewModel

class PairDeviceActivity : AppCompatActivity() {

    companion object {
        const val IVY_ADDED_REQUEST_CODE = 777
    }

    private lateinit var binding: ActivityPairDeviceBinding
    private val deviceViewModel by viewModel<DeviceViewModel>()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this set to false, content draws behind the system bars, so layouts must apply the
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityPairDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        deviceViewModel.devices
            .observe(this, FunctionObserverAdapter(FenmeTixDeviceDetectedListener(this) as Function1<Any?, Unit>))
    }

}
