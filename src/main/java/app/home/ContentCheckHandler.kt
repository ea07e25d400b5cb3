package app.home

import android.content.Intent
import com.fenrolor.cherry.ui.fenmetix.tutorial.FenmeTixTutorialActivity
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.features.coach.promo.CoreNavigator
import com.fenrolor.pdcore.features.dynamiclinks.AppAction
import com.fenrolor.pdcore.features.dynamiclinks.AppActionType
import com.fenrolor.pdcore.repository.model.DeviceType
import com.fenrolor.pdcore.viewmodel.HomeViewModel

/**
 * Acts on home's content check once the welcome step is done: a content link (notification or
 * dynamic link) opens that content; otherwise a paired IVP device whose tutorial was not seen yet
 * opens the wearable tutorial.
 */
class ContentCheckHandler(private val fragment: HomeFragment) : (HomeViewModel.CheckContentData?) -> Unit {
    override fun invoke(data: HomeViewModel.CheckContentData?) {
        if (data == null || !data.shouldShowTutorial) {
            return
        }
        val action = data.appAction.first as AppAction?
        val contentId = action?.contentId
        val contentType = action?.contentType
        val intent = fragment.requireActivity().intent
        // A link opens its content once: not again when a source re-emits or home is shown again.
        if (action != null && !intent.getBooleanExtra("CONTENT_LINK_OPENED", false) && action.type == AppActionType.ShowContent && contentId != null && contentType != null) {
            intent.putExtra("CONTENT_LINK_OPENED", true)
            (fragment.coreNavigatorLazy.value as CoreNavigator).navigateToBundle(
                fragment.requireContext(),
                data.specialCycleEvent.hasSubscription,
                contentId,
                contentType
            )
        } else if (data.shouldShowFenmeTixTutorial && data.devices.any { it.deviceType() == DeviceType.IVP }) {
            fragment.startActivity(Intent(fragment.requireContext(), FenmeTixTutorialActivity::class.java))
        }
    }
}
