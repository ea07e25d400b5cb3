package app.settings.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fenrolor.cherry.R

/** Settings row 4: the subscription screen; the caller adds "hasSubscription". */
class SubscriptionDirections : NavDirections {
    override val actionId: Int = R.id.action_settings_to_subscription
    override val arguments: Bundle = Bundle()
}

/** Settings row 11: the web page screen. */
class WebViewDirections : NavDirections {
    override val actionId: Int = R.id.action_settings_to_web_view
    override val arguments: Bundle = Bundle()
}

/** Settings row 12: the account screen. */
class AccountSettingsDirections : NavDirections {
    override val actionId: Int = R.id.action_settings_to_account
    override val arguments: Bundle = Bundle()
}

/** A device of the settings tab's device list: its settings screen, for the device's address. */
class OpenSettingsDeviceFragment(val deviceId: String) : NavDirections {
    override val actionId: Int = R.id.action_settings_to_device
    override val arguments: Bundle
        get() = Bundle().apply { putString("deviceId", deviceId) }
}
