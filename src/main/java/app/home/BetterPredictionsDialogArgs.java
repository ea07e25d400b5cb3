/*
 * Navigation arguments for the action R.id.open_better_predictions_dialog_fragment, kept in a
 * name-to-value map and turned into a Bundle by getArguments. The constructor stores the required
 * selectedDate. isPeriodPhase is optional and defaults to false, both when read and when written
 * to the Bundle. equals compares key presence as well as values, while hashCode and toString use
 * only the getter values plus the action id.
 */
package app.home;

import android.os.Bundle;
import android.os.Parcelable;

import com.fenrolor.cherry.R;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import org.joda.time.LocalDate;

public final class BetterPredictionsDialogArgs implements NavDirections {
    /**
     * The only state of the object, keyed by argument name. It is public and mutable, so entries
     * such as isPeriodPhase can be put directly after construction.
     */
    public final HashMap values;

    public BetterPredictionsDialogArgs(LocalDate localDate) {
        HashMap hashMap = new HashMap();
        this.values = hashMap;
        // Null is refused before it is stored, so selectedDate starts out non-null.
        if (localDate == null) {
            throw new IllegalArgumentException("Argument \"selectedDate\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("selectedDate", localDate);
    }

    /**
     * isPeriodPhase is not set by the constructor; unless it was put into values it reads as
     * false, matching what getArguments writes. equals, hashCode and toString read it too.
     */
    public boolean getIsPeriodPhase() {
        return Boolean.TRUE.equals(this.values.get("isPeriodPhase"));
    }

    public LocalDate getSelectedDate() {
        return (LocalDate) this.values.get("selectedDate");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BetterPredictionsDialogArgs.class != obj.getClass()) {
            return false;
        }
        BetterPredictionsDialogArgs betterPredictionsDialogArgs = (BetterPredictionsDialogArgs) obj;
        if (this.values.containsKey("selectedDate") != betterPredictionsDialogArgs.values.containsKey("selectedDate")) {
            return false;
        }
        if (getSelectedDate() == null ? betterPredictionsDialogArgs.getSelectedDate() != null : !getSelectedDate().equals(betterPredictionsDialogArgs.getSelectedDate())) {
            return false;
        }
        // Key presence counts here. An instance with isPeriodPhase explicitly put as false is not
        // equal to one without the key, even though both report false, write false to the Bundle
        // and share a hash code.
        return this.values.containsKey("isPeriodPhase") == betterPredictionsDialogArgs.values.containsKey("isPeriodPhase") && getIsPeriodPhase() == betterPredictionsDialogArgs.getIsPeriodPhase();
    }

    @Override
    public int getActionId() {
        return R.id.open_better_predictions_dialog_fragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.values.containsKey("selectedDate")) {
            LocalDate localDate = (LocalDate) this.values.get("selectedDate");
            // Joda LocalDate is Serializable but not Parcelable, so a non-null date takes the
            // putSerializable branch. The Parcelable branch is reached only with null, which
            // Class.cast passes through unchanged.
            if (Parcelable.class.isAssignableFrom(LocalDate.class) || localDate == null) {
                bundle.putParcelable("selectedDate", Parcelable.class.cast(localDate));
            } else if (Serializable.class.isAssignableFrom(LocalDate.class)) {
                bundle.putSerializable("selectedDate", Serializable.class.cast(localDate));
            } else {
                throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // The Bundle always carries isPeriodPhase, and it is false when the key is absent from
        // values.
        if (this.values.containsKey("isPeriodPhase")) {
            bundle.putBoolean("isPeriodPhase", ((Boolean) this.values.get("isPeriodPhase")).booleanValue());
        } else {
            bundle.putBoolean("isPeriodPhase", false);
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        // Example: with isPeriodPhase false this is ((31 + h) * 31 + 0) * 31 + id = (31 + h) * 961
        // + id, where h is the date's hash. The int arithmetic wraps on overflow.
        return ((((31 + (getSelectedDate() != null ? getSelectedDate().hashCode() : 0)) * 31) + (getIsPeriodPhase() ? 1 : 0)) * 31) + R.id.open_better_predictions_dialog_fragment;
    }

    @Override
    public String toString() {
        return "OpenBetterPredictionsDialogFragment(actionId=" + R.id.open_better_predictions_dialog_fragment + "){selectedDate=" + getSelectedDate() + ", isPeriodPhase=" + getIsPeriodPhase() + "}";
    }
}
