/*
 * Rebuilds the contentId and locked arguments from an incoming Bundle and exposes them through
 * getters. fromBundle is the only path here that fills the map. equals, hashCode and toString read
 * the map back, so an instance made with the bare constructor holds no entries.
 */
package app.bundle.ui;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;


public final class BundleFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    /**
     * Checks run in order: contentId must be present, then non-null, then locked must be present.
     * Any failure throws IllegalArgumentException, and a successful return always holds both keys.
     */
    public static BundleFragmentArgs fromBundle(Bundle bundle) {
        BundleFragmentArgs bundleFragmentArgs = new BundleFragmentArgs();
        if (!bundle.containsKey("contentId")) {
            throw new IllegalArgumentException("Required argument \"contentId\" is missing and does not have an android:defaultValue");
        }
        // containsKey alone is not enough, since the key may be stored with a null string, which
        // is rejected below.
        String string = bundle.getString("contentId");
        if (string != null) {
            bundleFragmentArgs.arguments.put("contentId", string);
            if (bundle.containsKey("locked")) {
                bundleFragmentArgs.arguments.put("locked", Boolean.valueOf(bundle.getBoolean("locked")));
                return bundleFragmentArgs;
            }
            throw new IllegalArgumentException("Required argument \"locked\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
    }

    public final String getContentId() {
        return (String) this.arguments.get("contentId");
    }

    public final boolean getLocked() {
        return (Boolean) this.arguments.get("locked");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BundleFragmentArgs bundleFragmentArgs = (BundleFragmentArgs) obj;
        if (this.arguments.containsKey("contentId") != bundleFragmentArgs.arguments.containsKey("contentId")) {
            return false;
        }
        if (getContentId() == null ? bundleFragmentArgs.getContentId() != null : !getContentId().equals(bundleFragmentArgs.getContentId())) {
            return false;
        }
        return this.arguments.containsKey("locked") == bundleFragmentArgs.arguments.containsKey("locked") && getLocked() == bundleFragmentArgs.getLocked();
    }

    @Override
    public final int hashCode() {
        // For contentId "a" (hash 97) and locked true this gives (97+31)*31 + 1 = 3969; unlike the
        // action classes, no action id is added.
        return (((getContentId() != null ? getContentId().hashCode() : 0) + 31) * 31) + (getLocked() ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "BundleFragmentArgs{contentId=" + getContentId() + ", locked=" + getLocked() + "}";
    }
}
