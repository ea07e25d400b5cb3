/*
 * Describes one navigation action, identified by R.id.open_note_entry_dialog, that carries a
 * selected date. The constructor stores the date in the public values map, and getArguments packs
 * it into a Bundle under selectedDate for the navigation component. equals, hashCode and toString
 * compare or print the date together with the action id.
 */
package app.calendar2;

import com.fenrolor.cherry.R;
import app.analysis.HashCombiner;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.joda.time.LocalDate;

public final class OpenNoteEntryDialog implements NavDirections {
  public final HashMap values = new HashMap();

  public OpenNoteEntryDialog(LocalDate selectedDate) {
    // Stored even when null, so any instance built here has the key and getArguments writes it.
    values.put("selectedDate", selectedDate);
  }

  public LocalDate getSelectedDate() {
    return (LocalDate) values.get("selectedDate");
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    OpenNoteEntryDialog that = (OpenNoteEntryDialog) object;
    if (this.values.containsKey("selectedDate") != that.values.containsKey("selectedDate")) {
      return false;
    }
    if (getSelectedDate() != null ? !getSelectedDate().equals(that.getSelectedDate()) : that.getSelectedDate() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Passes the date's hash, or 0 for a null date, together with the action id to
    // HashCombiner.combine, so the same date under different actions need not hash alike.
    return HashCombiner.combine(31, getSelectedDate() != null ? getSelectedDate().hashCode() : 0, 31, R.id.open_note_entry_dialog);
  }

  @Override
  public String toString() {
    return "OpenNoteEntryDialog(actionId=" + R.id.open_note_entry_dialog + "){"
        + "selectedDate=" + getSelectedDate()
        + "}";
  }

  @Override
  public int getActionId() {
    return R.id.open_note_entry_dialog;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (values.containsKey("selectedDate")) {
      LocalDate selectedDate = (LocalDate) values.get("selectedDate");
      // A null date goes through putParcelable, because casting null succeeds. A non-null Joda
      // LocalDate is Serializable rather than Parcelable, so it reaches putSerializable.
      if (Parcelable.class.isAssignableFrom(LocalDate.class) || selectedDate == null) {
        __result.putParcelable("selectedDate", Parcelable.class.cast(selectedDate));
      } else if (Serializable.class.isAssignableFrom(LocalDate.class)) {
        __result.putSerializable("selectedDate", Serializable.class.cast(selectedDate));
      } else {
        throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }
}
