/*
 * Reads the single required argument out of a navigation Bundle and exposes it through a getter.
 * The argument is a non-null card info object stored under the key "infoCard". The constructor is
 * private, so fromBundle is the only way to get an instance, and every instance holds that key.
 * equals, hashCode and toString all work from that one map entry.
 */
package com.fenrolor.cherry.ui.fenmetix.info;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;


public class FenmeTixInfoFragmentArgs implements NavArgs {

    /**
     * Argument values keyed by argument name. The map has a raw type, so the getter casts the
     * value on the way out.
     */
    private final HashMap arguments = new HashMap();

    private FenmeTixInfoFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static FenmeTixInfoFragmentArgs fromBundle(Bundle bundle) {
        FenmeTixInfoFragmentArgs __result = new FenmeTixInfoFragmentArgs();
        // The class loader is set before reading so that Parcelable values of the app's own
        // classes can be unmarshalled from the bundle.
        bundle.setClassLoader(FenmeTixInfoFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("infoCard")) {
            // Fails fast with UnsupportedOperationException when the card type is neither
            // Parcelable nor Serializable, before any value is read.
            if (!Parcelable.class.isAssignableFrom(FenmeTixCardInfo.class) &&
                !Serializable.class.isAssignableFrom(FenmeTixCardInfo.class)) {
                throw new UnsupportedOperationException(FenmeTixCardInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            FenmeTixCardInfo infoCard = (FenmeTixCardInfo) bundle.get("infoCard");
            // A key that is present but holds null is rejected, just as an absent key is rejected
            // in the else branch.
            if (infoCard == null) {
                throw new IllegalArgumentException("Argument \"infoCard\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("infoCard", infoCard);
        } else {
            throw new IllegalArgumentException("Required argument \"infoCard\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public FenmeTixCardInfo getInfoCard() {
        return (FenmeTixCardInfo) arguments.get("infoCard");
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getInfoCard() != null ? getInfoCard().hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FenmeTixInfoFragmentArgs that = (FenmeTixInfoFragmentArgs) object;
        if (arguments.containsKey("infoCard") != that.arguments.containsKey("infoCard")) {
            return false;
        }
        if (getInfoCard() != null ? !getInfoCard().equals(that.getInfoCard()) : that.getInfoCard() != null) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "FenmeTixInfoFragmentArgs{"
            + "infoCard=" + getInfoCard()
            + "}";
    }
}
