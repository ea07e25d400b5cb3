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

/** Turning encryption off: the encryption graph with decryption = true (straight to the progress screen). */
class OpenDecryptionAction : NavDirections {
    override val actionId: Int = R.id.openEncryption
    override val arguments: Bundle
        get() = Bundle().apply { putBoolean("decryption", true) }
}

/** Account row 2: the web page screen with the privacy policy. */
class OpenAccountWebViewArgs : NavDirections {
    override val actionId: Int = R.id.action_settings_account_to_web_view
    override val arguments: Bundle = Bundle()
}

/** Account row "units": the measurement units screen. */
class OpenUnitsFragmentArgs : NavDirections {
    override val actionId: Int = R.id.unitsFragment
    override val arguments: Bundle = Bundle()
}

/** Account row "weight": the weight entry dialog for the given day; the caller adds "fromSettings". */
class OpenWeightEntryDialogArgs(selectedDate: org.joda.time.LocalDate) : NavDirections {
    override val actionId: Int = R.id.open_weight_entry_dialog
    override val arguments: Bundle = Bundle().apply { putSerializable("selectedDate", selectedDate) }
}

/** Account row "year of birth": its dialog; the caller adds "yearOfBirth" when one is stored. */
class OpenDateOfBirthDialogArgs : NavDirections {
    override val actionId: Int = R.id.action_settings_account_to_date_of_birth
    override val arguments: Bundle = Bundle()
}

/** Account row "diet": its dialog; the caller adds "selectedOption" when one is stored. */
class OpenDietPrefDialogArgs : NavDirections {
    override val actionId: Int = R.id.action_settings_account_to_diet_pref
    override val arguments: Bundle = Bundle()
}

/** The device screen's name: the rename screen for the device's address. */
class EditDeviceNameDirections(val deviceId: String) : NavDirections {
    override val actionId: Int = R.id.action_settings_device_to_edit_name
    override val arguments: Bundle
        get() = Bundle().apply { putString("deviceId", deviceId) }
}

/** The subscription screen's privacy policy: the web page screen. */
class OpenWebViewAction : NavDirections {
    override val actionId: Int = R.id.action_settings_subscription_to_web_view
    override val arguments: Bundle = Bundle()
}

/** A usage reason of the health settings: its info screen; the caller adds "selected". */
class OpenUsageReasonFragment(appUsage: com.fenrolor.onboarding.core.data.enums.AppUsageReason) : NavDirections {
    val argumentMap: HashMap<String, Any?> = hashMapOf("appUsage" to appUsage)
    override val actionId: Int = R.id.open_settings_app_usage_info
    override val arguments: Bundle
        get() = Bundle().apply {
            putSerializable("appUsage", argumentMap["appUsage"] as java.io.Serializable)
            putBoolean("selected", argumentMap["selected"] as Boolean? ?: false)
        }
}
