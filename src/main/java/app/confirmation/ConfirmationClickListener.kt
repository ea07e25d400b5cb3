/*
 * Handles clicks on the confirmation screen, doing the action that matches the integer type given
 * at construction. Types 1 and 2 open a time picker seeded with the fragment's start or end time.
 * The chosen time reaches ConfirmationTimeSetListener with the code swapped (1 for start, 0 for
 * end), because that listener treats 0 as the end time. Type 3 records the content as completed,
 * stores a completion event and closes the activity; type 0 and any other value only close it.
 */
package app.confirmation

import android.app.TimePickerDialog
import android.text.format.DateFormat
import android.view.View
import app.livedata.MapTypeReference
import app.livedata.ObjectMapperHolder
import com.fenrolor.content.data.models.ContentCompletedEvent
import com.fenrolor.content.ui.confirmation.ConfirmationFragment
import org.joda.time.Instant

class ConfirmationClickListener(val fragment: ConfirmationFragment,
                                val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 ->
                fragment.activity?.finish()

            1  -> {
                // The instant is rebuilt from startTime so the picker opens on its hour and
                // minute; the listener later keeps this date and changes only the clock time.
                val dateTime = Instant.now()
                    .withMillis(fragment.startTime)
                    .toDateTime()
                val dialog = TimePickerDialog(fragment.context,
                        2132083684,
                    ConfirmationTimeSetListener(dateTime, fragment, 1),
                        dateTime.hourOfDay,
                        dateTime.minuteOfHour,
                        DateFormat.is24HourFormat(fragment.context))
                // Cancelling only dismisses the dialog, leaving the stored start time as it was.
                dialog.setOnCancelListener(
                        DialogDismissListener(dialog, 1))
                dialog.show()
            }
            2 -> {
                val dateTime = Instant.now()
                    .withMillis(fragment.endTime)
                    .toDateTime()
                val dialog = TimePickerDialog(fragment.context,
                        2132083684,
                    ConfirmationTimeSetListener(dateTime, fragment, 0),
                        dateTime.hourOfDay,
                        dateTime.minuteOfHour,
                        DateFormat.is24HourFormat(fragment.context))
                dialog.setOnCancelListener(
                        DialogDismissListener(dialog, 0))
                dialog.show()
            }
            3 -> {
                val viewModel = fragment.viewModel
                val id = fragment.args.contentId
                val start = fragment.startTime
                val end = fragment.endTime
                val repository = viewModel.repository
                // Flag the content as completed for the current user
                repository.getReference(repository.completedContentPath.value.replace("{UID}", repository.getUserId()))
                    .child(id)
                    .setValue(true)
                // Store a completion event holding the chosen time range
                val event = ContentCompletedEvent(id, start, end)
                // push() adds a child under a newly generated key, so each confirmation adds
                // another event rather than overwriting an earlier one; the event is converted to
                // a Map before it is written.
                repository.getReference(repository.completedEventsPath.value.replace("{UID}", repository.getUserId()))
                    .push()
                    .setValue(ObjectMapperHolder.mapper.convertValue(event, MapTypeReference()) as Map<*, *>)
                // The activity is finished right after both writes are issued, without waiting on
                // the result of either.
                fragment.activity?.finish()
            }
            else ->
                fragment.activity?.finish()
        }
    }

}
