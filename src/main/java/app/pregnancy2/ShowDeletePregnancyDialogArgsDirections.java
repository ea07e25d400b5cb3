/*
 * Navigation action toward the delete dialog, carrying one non-null startDate under a fixed action
 * id. The constructor rejects null, and getArguments turns the stored date into a Bundle entry.
 * equals and toString use the date, and hashCode mixes in the action id as well.
 */
package app.pregnancy2;

import app.analysis.HashCombiner;

import Z1.D_2;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

import org.joda.time.LocalDate;

public final class ShowDeletePregnancyDialogArgsDirections implements D_2 {
    public final HashMap arguments;

    public ShowDeletePregnancyDialogArgsDirections(LocalDate localDate) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // Null is rejected before storing, so an instance from this constructor always holds a
        // date.
        if (localDate == null) {
            throw new IllegalArgumentException("Argument \"startDate\" is marked as non-null but was passed a null value.");
        }
        hashMap.put("startDate", localDate);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            ShowDeletePregnancyDialogArgsDirections showDeletePregnancyDialogArgsDirections = (ShowDeletePregnancyDialogArgsDirections) obj;
            if (this.arguments.containsKey("startDate") != showDeletePregnancyDialogArgsDirections.arguments.containsKey("startDate")) {
                return false;
            }
            // The action id is not compared, so instances with equal dates are equal.
            if (getStartDate() == null ? showDeletePregnancyDialogArgsDirections.getStartDate() == null : getStartDate().equals(showDeletePregnancyDialogArgsDirections.getStartDate())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getActionId() {
        return 2131363614;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("startDate")) {
            LocalDate localDate = (LocalDate) hashMap.get("startDate");
            // The date goes in as Parcelable when LocalDate implements it or the value is null.
            // Otherwise it goes in as Serializable if possible, else
            // UnsupportedOperationException.
            if (!Parcelable.class.isAssignableFrom(LocalDate.class) && localDate != null) {
                if (Serializable.class.isAssignableFrom(LocalDate.class)) {
                    bundle.putSerializable("startDate", Serializable.class.cast(localDate));
                } else {
                    throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("startDate", Parcelable.class.cast(localDate));
            }
        }
        return bundle;
    }

    public LocalDate getStartDate() {
        return (LocalDate) this.arguments.get("startDate");
    }

    @Override
    public int hashCode() {
        // HashCombiner.combine receives 31, the date's hash (0 when null), 31 and the action id.
        return HashCombiner.combine(31, getStartDate() != null ? getStartDate().hashCode() : 0, 31, 2131363614);
    }

    @Override
    public String toString() {
        return "ShowDeletePregnancyDialog(actionId=2131363614){startDate=" + getStartDate() + "}";
    }
}
