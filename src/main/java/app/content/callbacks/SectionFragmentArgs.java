/*
 * Rebuilds the arguments a section screen receives from a Bundle and exposes them through typed
 * getters. fromBundle fills the map by checking "contentId", then "sectionId", then "locked". It
 * throws IllegalArgumentException at the first key that is absent or, for the two strings, null.
 * The resulting object compares and hashes by those three values, so objects built from Bundles
 * with equal entries are equal.
 */
package app.content.callbacks;

import android.os.Bundle;

import java.util.HashMap;


import androidx.navigation.NavArgs;

public final class SectionFragmentArgs implements NavArgs {
    /**
     * The map is public and mutable. The string getters return null for missing keys, while
     * getLocked needs a Boolean under "locked".
     */
    public final HashMap arguments = new HashMap();

    /**
     * The checks run in key order, so the exception message names the first missing key. The
     * boolean is read as a primitive and cannot be null.
     */
    public static SectionFragmentArgs fromBundle(Bundle bundle) {
        SectionFragmentArgs sectionFragmentArgs = new SectionFragmentArgs();
        if (!bundle.containsKey("contentId")) {
            throw new IllegalArgumentException("Required argument \"contentId\" is missing and does not have an android:defaultValue");
        }
        String contentId = bundle.getString("contentId");
        if (contentId == null) {
            throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
        }
        sectionFragmentArgs.arguments.put("contentId", contentId);
        if (!bundle.containsKey("sectionId")) {
            throw new IllegalArgumentException("Required argument \"sectionId\" is missing and does not have an android:defaultValue");
        }
        String sectionId = bundle.getString("sectionId");
        if (sectionId == null) {
            throw new IllegalArgumentException("Argument \"sectionId\" is marked as non-null but was passed a null value.");
        }
        sectionFragmentArgs.arguments.put("sectionId", sectionId);
        // The successful return sits inside this branch. Falling out of it means "locked" is
        // absent, and control reaches the final throw.
        if (bundle.containsKey("locked")) {
            sectionFragmentArgs.arguments.put("locked", Boolean.valueOf(bundle.getBoolean("locked")));
            return sectionFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"locked\" is missing and does not have an android:defaultValue");
    }

    public final String getContentId() {
        return (String) this.arguments.get("contentId");
    }

    /**
     * Throws NullPointerException when the object was created with the implicit constructor and
     * "locked" was never put.
     */
    public final boolean getLocked() {
        return ((Boolean) this.arguments.get("locked")).booleanValue();
    }

    public final String getSectionId() {
        return (String) this.arguments.get("sectionId");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SectionFragmentArgs.class != obj.getClass()) {
            return false;
        }
        SectionFragmentArgs sectionFragmentArgs = (SectionFragmentArgs) obj;
        if (this.arguments.containsKey("contentId") != sectionFragmentArgs.arguments.containsKey("contentId")) {
            return false;
        }
        if (getContentId() != null ? !getContentId().equals(sectionFragmentArgs.getContentId()) : sectionFragmentArgs.getContentId() != null) {
            return false;
        }
        // sectionId is checked in the same way as contentId: presence first, then a null-tolerant
        // value comparison.
        if (this.arguments.containsKey("sectionId") != sectionFragmentArgs.arguments.containsKey("sectionId")) {
            return false;
        }
        if (getSectionId() != null ? !getSectionId().equals(sectionFragmentArgs.getSectionId()) : sectionFragmentArgs.getSectionId() != null) {
            return false;
        }
        if (this.arguments.containsKey("locked") != sectionFragmentArgs.arguments.containsKey("locked")) {
            return false;
        }
        return getLocked() == sectionFragmentArgs.getLocked();
    }

    public final int hashCode() {
        // Worked example: a contentId hash of 1, a sectionId hash of 2 and locked true give ((1 +
        // 31) * 31 + 2) * 31 + 1 = 30815. Unlike the action classes, no action id is mixed in.
        return (getLocked() ? 1 : 0) + (((((getContentId() != null ? getContentId().hashCode() : 0) + 31) * 31) + (getSectionId() != null ? getSectionId().hashCode() : 0)) * 31);
    }

    public final String toString() {
        return "SectionFragmentArgs{contentId=" + getContentId() + ", sectionId=" + getSectionId() + ", locked=" + getLocked() + "}";
    }
}
