/*
 * Serves two observation roles in one class, chosen by which secondary constructor builds it. Mode
 * 0 expects a subscription flag paired with a device list. When the user is subscribed and has an
 * IVP device, it stops observing, marks the tutorial as seen and opens the tutorial activity. Mode
 * 1 expects a Boolean, opens the subscription screen when that is false, and stops observing
 * either way. The LiveData is held only so the handler can end its own observation.
 */
package app.home

import android.content.Intent
import app.ui.onboarding.PreferencesViewModel
import androidx.lifecycle.LiveData
import com.fenrolor.cherry.repository.model.saveFenmeTixTutorialAsSeen
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.cherry.ui.fenmetix.tutorial.FenmeTixTutorialActivity
import com.fenrolor.pdcore.features.subscription.ScreenType
import com.fenrolor.pdcore.features.subscription.Source
import com.fenrolor.pdcore.features.subscription.getSubscriptionActivityIntent
import com.fenrolor.pdcore.repository.model.Device
import com.fenrolor.pdcore.repository.model.DeviceType

class HomeFlagHandler private constructor(
    private val mode: Int,
    private val fragment: HomeFragment,
    private val liveData: LiveData<*>
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // This is an unchecked cast, so a value of any other shape throws
                // ClassCastException.
                val (isSubscribed, devices) = value as Pair<Boolean, List<Device>>
                val hasClipDevice = devices.any { it.deviceType() == DeviceType.IVP }
                // For example, subscribed with one IVP device opens the tutorial, while not
                // subscribed does nothing and keeps observing, so the check repeats on the next
                // emission.
                if (isSubscribed && hasClipDevice) {
                    // Observers are removed before the launch, so later emissions cannot open the
                    // tutorial again.
                    liveData.removeObservers(fragment.viewLifecycleOwner)
                    (fragment.preferencesViewModelLazy.value as PreferencesViewModel).preferences.saveFenmeTixTutorialAsSeen()
                    fragment.requireContext().startActivity(
                        Intent(
                            fragment.requireContext(),
                            FenmeTixTutorialActivity::class.java
                        )
                    )
                }
            }
            else -> {
                // A null value throws here, because the cast is to a non-null Boolean.
                if (!(value as Boolean)) {
                    fragment.requireActivity().startActivity(
                        getSubscriptionActivityIntent(
                            fragment.requireContext(),
                            ScreenType.PERSONAL_PREGNANCY,
                            source = Source.HOME
                        )
                    )
                }
                // Removal runs whether or not the screen opened, and it uses the fragment itself
                // as owner rather than its view lifecycle.
                liveData.removeObservers(fragment)
            }
        }

    }

    /**
     * The two constructors differ only in argument order: (liveData, fragment) gives mode 0 and
     * (fragment, liveData) gives mode 1.
     */
    constructor(liveData: LiveData<*>, fragment: HomeFragment) : this(0, fragment, liveData)

    constructor(fragment: HomeFragment, liveData: LiveData<*>) : this(1, fragment, liveData)

}
