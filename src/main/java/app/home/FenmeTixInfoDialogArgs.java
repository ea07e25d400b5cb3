/*
 * Navigation arguments for R.id.open_ivy_plus_info_fragment carrying one FenmeTixCardInfo,
 * infoCard. Unlike the date-based args classes, the constructor accepts a null card and stores it
 * as is. getArguments picks Parcelable or Serializable storage by the card's type. equals,
 * hashCode and toString work from getInfoCard plus the action id.
 */
package app.home;

import app.analysis.HashCombiner;

import android.os.Bundle;
import android.os.Parcelable;

import com.fenrolor.cherry.R;
import com.fenrolor.cherry.ui.fenmetix.info.FenmeTixCardInfo;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class FenmeTixInfoDialogArgs implements NavDirections {
    public final HashMap values;

    public FenmeTixInfoDialogArgs(FenmeTixCardInfo infoCard) {
        HashMap localHashMap = new HashMap();
        this.values = localHashMap;
        // The key is always put, even for null, so containsKey in equals and getArguments sees it
        // right after construction.
        localHashMap.put("infoCard", infoCard);
    }

    public FenmeTixCardInfo getInfoCard() {
        return (FenmeTixCardInfo) this.values.get("infoCard");
    }

    @Override
    public boolean equals(Object obj) {
        // result starts true and is set to false at the first mismatch. Reaching the end means the
        // classes match, infoCard presence matches, and the cards are equal or both null.
        boolean result = true;
        if (this == obj) {
            return result;
        }
        if (obj == null || FenmeTixInfoDialogArgs.class != obj.getClass()) {
            result = false;
            return result;
        }
        FenmeTixInfoDialogArgs localFenmeTixInfoDialogArgs = (FenmeTixInfoDialogArgs) obj;
        if (this.values.containsKey("infoCard") != localFenmeTixInfoDialogArgs.values.containsKey("infoCard")) {
            result = false;
            return result;
        }
        // Card equality is delegated to FenmeTixCardInfo.equals. A null card equals only another
        // null card.
        if (getInfoCard() != null ? !getInfoCard().equals(localFenmeTixInfoDialogArgs.getInfoCard()) : localFenmeTixInfoDialogArgs.getInfoCard() != null) {
            result = false;
            return result;
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.open_ivy_plus_info_fragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle localBundle = new Bundle();
        if (this.values.containsKey("infoCard")) {
            FenmeTixCardInfo infoCard = (FenmeTixCardInfo) this.values.get("infoCard");
            // The Serializable branch is used only for a non-null card when FenmeTixCardInfo is not
            // Parcelable. A null card always goes through putParcelable.
            if (!Parcelable.class.isAssignableFrom(FenmeTixCardInfo.class) && infoCard != null) {
                if (!Serializable.class.isAssignableFrom(FenmeTixCardInfo.class)) {
                    // Thrown when FenmeTixCardInfo is neither Parcelable nor Serializable and the
                    // card is non-null.
                    throw new UnsupportedOperationException(FenmeTixCardInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                localBundle.putSerializable("infoCard", Serializable.class.cast(infoCard));
            } else {
                // Class.cast lets null through, so a null card still leaves an infoCard key
                // holding null in the Bundle.
                localBundle.putParcelable("infoCard", Parcelable.class.cast(infoCard));
            }
        }
        return localBundle;
    }

    @Override
    public int hashCode() {
        // HashCombiner.combine receives, in this order, 31, the card's hash (0 for null), 31 and
        // the action id.
        return HashCombiner.combine(31, getInfoCard() != null ? getInfoCard().hashCode() : 0, 31, R.id.open_ivy_plus_info_fragment);
    }

    @Override
    public String toString() {
        return "OpenFenmeTixInfoFragment(actionId=" + R.id.open_ivy_plus_info_fragment + "){infoCard=" + getInfoCard() + "}";
    }
}
