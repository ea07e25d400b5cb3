/*
 * Describes the navigation action R.id.open_symptoms_and_moods_dialog, which carries a single
 * selected date. The date goes into the public values map at construction. getArguments copies it
 * into a Bundle under selectedDate. equals and hashCode treat two instances as the same when their
 * dates match, and hashCode also mixes in the action id.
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

public final class OpenSymptomsAndMoodsDialog implements NavDirections {
  public final HashMap values = new HashMap();

  public OpenSymptomsAndMoodsDialog(LocalDate selectedDate) {
    // A null date is still put, so the key exists and later reads return null instead of a missing
    // entry.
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
    OpenSymptomsAndMoodsDialog that = (OpenSymptomsAndMoodsDialog) object;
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
    // Gives HashCombiner.combine the date's hash, with 0 standing for a null date, plus the action
    // id. Equal dates therefore give equal hashes, as equals requires.
    return HashCombiner.combine(31, getSelectedDate() != null ? getSelectedDate().hashCode() : 0, 31, R.id.open_symptoms_and_moods_dialog);
  }

  @Override
  public String toString() {
    return "OpenSymptomsAndMoodsDialog(actionId=" + R.id.open_symptoms_and_moods_dialog + "){"
        + "selectedDate=" + getSelectedDate()
        + "}";
  }

  @Override
  public int getActionId() {
    return R.id.open_symptoms_and_moods_dialog;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (values.containsKey("selectedDate")) {
      LocalDate selectedDate = (LocalDate) values.get("selectedDate");
      // Casting null to Parcelable succeeds, so a null date is written with putParcelable. A
      // non-null date takes the Serializable branch, since Joda's LocalDate implements
      // Serializable and not Parcelable.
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
