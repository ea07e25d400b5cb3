/*
 * Describes the navigation action R.id.open_weight_entry_dialog with two arguments, a selected
 * date and a fromSettings flag, both held in the public values map. The constructor sets only the
 * date. getArguments always writes fromSettings, using false whenever the map lacks that key.
 * equals, hashCode and toString go through the getters, so they agree with the Bundle on that
 * default.
 */
package app.calendar2;

import com.fenrolor.cherry.R;
import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.joda.time.LocalDate;

public final class OpenWeightEntryDialog implements NavDirections {
  public final HashMap values = new HashMap();

  public OpenWeightEntryDialog(LocalDate selectedDate) {
    // Put even when null, so selectedDate is always present in the map for an instance built here.
    values.put("selectedDate", selectedDate);
  }

  public LocalDate getSelectedDate() {
    return (LocalDate) values.get("selectedDate");
  }

  /**
   * Unless fromSettings was put into the map it reads as false, matching what getArguments writes.
   */
  public boolean getFromSettings() {
    return Boolean.TRUE.equals(values.get("fromSettings"));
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
    OpenWeightEntryDialog that = (OpenWeightEntryDialog) object;
    if (this.values.containsKey("selectedDate") != that.values.containsKey("selectedDate")) {
      return false;
    }
    if (getSelectedDate() != null ? !getSelectedDate().equals(that.getSelectedDate()) : that.getSelectedDate() != null) {
      return false;
    }
    // Key presence is compared before the values. An explicit false and an absent key read the
    // same through getFromSettings, yet they are unequal here.
    if (this.values.containsKey("fromSettings") != that.values.containsKey("fromSettings")) {
      return false;
    }
    if (getFromSettings() != that.getFromSettings()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getSelectedDate() != null ? getSelectedDate().hashCode() : 0);
    result = 31 * result + (getFromSettings() ? 1 : 0);
    // With a null date and fromSettings false this is 961 times 31, that is 29791, plus the action
    // id.
    result = 31 * result + R.id.open_weight_entry_dialog;
    return result;
  }

  @Override
  public String toString() {
    return "OpenWeightEntryDialog(actionId=" + R.id.open_weight_entry_dialog + "){"
        + "selectedDate=" + getSelectedDate()
        + ", fromSettings=" + getFromSettings()
        + "}";
  }

  @Override
  public int getActionId() {
    return R.id.open_weight_entry_dialog;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    if (values.containsKey("selectedDate")) {
      LocalDate selectedDate = (LocalDate) values.get("selectedDate");
      // A null date passes this test and goes through putParcelable. A non-null Joda LocalDate is
      // Serializable rather than Parcelable, so it goes to putSerializable.
      if (Parcelable.class.isAssignableFrom(LocalDate.class) || selectedDate == null) {
        __result.putParcelable("selectedDate", Parcelable.class.cast(selectedDate));
      } else if (Serializable.class.isAssignableFrom(LocalDate.class)) {
        __result.putSerializable("selectedDate", Serializable.class.cast(selectedDate));
      } else {
        throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (values.containsKey("fromSettings")) {
      // The cast unboxes, so a null stored under fromSettings throws NullPointerException and any
      // non-Boolean throws ClassCastException.
      boolean fromSettings = (boolean) values.get("fromSettings");
      __result.putBoolean("fromSettings", fromSettings);
    } else {
      __result.putBoolean("fromSettings", false);
    }
    return __result;
  }
}
