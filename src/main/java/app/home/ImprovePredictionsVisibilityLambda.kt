/*
 * Applies an observed value to the dialog's info card. Target 0 expects a Boolean and picks the
 * card's click destination; any other target expects a device list and sets the card's visibility.
 */
package app.home

import androidx.core.view.isVisible
import com.fenrolor.cherry.ui.home.ImprovePredictionsDialogFragment
import com.fenrolor.pdcore.databinding.ViewFenmeTixMiniCardBinding
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.DeviceType

class ImprovePredictionsVisibilityLambda(
    private val fragment: ImprovePredictionsDialogFragment,
    private val target: Int
): (Any?) -> Unit {
    /**
     * In the list branch, an empty list leaves the card visible, because any returns false.
     */
    override fun invoke(p1: Any?) {
        when(target){
            0 -> {
                // True wires the card to target 5; false wires it to 6, which falls into the
                // listener's else branch; a null value throws on the cast.
                if(p1 as Boolean){
                    (fragment.binding.viewFenmeTixInfo as ViewFenmeTixMiniCardBinding).root.setOnClickListener(ImprovePredictionsClickListener(fragment, 5))
                } else {
                    (fragment.binding.viewFenmeTixInfo as ViewFenmeTixMiniCardBinding).root.setOnClickListener(ImprovePredictionsClickListener(fragment, 6))
                }
            }
            else -> {
                // Hidden once an Ivy Plus device is paired
                (fragment.binding.viewFenmeTixInfo as ViewFenmeTixMiniCardBinding).root.isVisible = !(p1 as List<Device>).any { it.deviceType() == DeviceType.IVP }
            }
        }
    }
}
