package formatting

import android.content.Context
import com.fenrolor.cherry.R
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * How the settings screens show a paired device: its battery icon and when it last synced.
 */
object DeviceFormatting {

    /** The battery icon for a charge level in percent. */
    fun batteryLevel(percentage: Int): Int =
        when {
            percentage <= 10 -> R.drawable.settings_battery_empty
            percentage <= 40 -> R.drawable.settings_battery_low
            percentage <= 75 -> R.drawable.settings_battery_half
            else -> R.drawable.settings_battery_full
        }

    /**
     * The device's ISO sync time as a local date, with the time of day when [withTime] is set; a
     * device that never synced shows so.
     */
    fun formatLastSynced(context: Context, lastSynced: String?, withTime: Boolean): String {
        if (lastSynced == null) return context.getString(R.string.settings_device_never_synced)
        val formatter = DateTimeFormat.forStyle(if (withTime) "MS" else "M-")
        return formatter.print(DateTime.parse(lastSynced).toLocalDateTime())
    }
}
