/*
 * Applies a time picked in the confirmation dialog to the fragment's start or end time. It keeps
 * the date of the DateTime it was built with and replaces only the hour and minute. Type 0 edits
 * the end time and any other value edits the start time. A choice that is out of order or in the
 * future is rejected with a toast. bindDuration runs in every case, so the shown duration is
 * refreshed even when nothing changed.
 */
package app.confirmation

import android.app.TimePickerDialog
import android.widget.TimePicker
import android.widget.Toast
import com.fenrolor.content.ui.confirmation.ConfirmationFragment
import org.joda.time.DateTime

class ConfirmationTimeSetListener(val time: DateTime,
                                  val fragment: ConfirmationFragment,
                                  val type: Int) :
    TimePickerDialog.OnTimeSetListener {

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        when (type) {
            // End time picked: it may neither precede the start nor lie in the future
            0 -> {
                // Example: a time of 08:15 on some day with a pick of 9 and 30 gives 09:30 on that
                // same day, with seconds and milliseconds kept from the original.
                val millis = time
                    .withHourOfDay(hourOfDay)
                    .withMinuteOfHour(minute)
                    .millis
                if (millis < fragment.startTime) {
                    Toast.makeText(fragment.context,
                            2132017336,
                            Toast.LENGTH_LONG).show()
                } else if (millis > System.currentTimeMillis()) {
                    Toast.makeText(fragment.context,
                            2132017335,
                            Toast.LENGTH_LONG).show()
                } else if (millis >= fragment.startTime) {
                    // Reaching here means millis is neither before the start nor in the future;
                    // equal to the start is accepted and gives a zero duration.
                    fragment.endTime = millis
                }
                fragment.bindDuration()
            }
            // Start time picked: it may neither follow the end nor lie in the future
            else -> {
                val millis = time
                    .withHourOfDay(hourOfDay)
                    .withMinuteOfHour(minute)
                    .millis
                // A start equal to the end is accepted; a start after the end shows the same
                // message as an end before the start.
                if (millis > fragment.endTime) {
                    Toast.makeText(fragment.context,
                            2132017336,
                            Toast.LENGTH_LONG).show()
                } else if (millis > System.currentTimeMillis()) {
                    Toast.makeText(fragment.context,
                            2132017335,
                            Toast.LENGTH_LONG).show()
                } else if (millis <= fragment.endTime) {
                    fragment.startTime = millis
                }
                fragment.bindDuration()
            }
        }
    }

}
