package app.home

import app.cyclephase.CycleAlertType
import com.fenrolor.cherry.ui.fenmetix.info.FenmeTixCardInfo
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.utils.safeNavigateFromNavController

/**
 * A tapped info cell of a phase card opens the matching info card; its result comes back to
 * IvyInfoCardResultHandler.
 */
class FenmeTixInfoHandler(private val fragment: HomeFragment) : (CycleAlertType, Boolean) -> Unit {
    override fun invoke(alertType: CycleAlertType, isHealthDevice: Boolean) {
        val card = when (alertType) {
            CycleAlertType.OvulationPeriod -> FenmeTixCardInfo.OVULATION
            CycleAlertType.Fertility -> FenmeTixCardInfo.FERTILITY_INDICATOR
            CycleAlertType.DataMeter -> FenmeTixCardInfo.DATA_METER
            CycleAlertType.TempDeviation -> FenmeTixCardInfo.TEMPERATURE_CHANGES
        }
        fragment.safeNavigateFromNavController(FenmeTixInfoDialogArgs(card))
    }
}
