/*
 * Packages a navigation step for the androidx Navigation library with a non-null content id and a
 * locked flag. The constructor stores both values in the arguments map. getArguments copies them
 * into a fresh Bundle under the same keys, and getActionId names the resource action. Equality
 * compares key presence and then values, and hashing mixes both values with the action id.
 */
package app.content.callbacks;

import app.R;
import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

public final class ActionFragmentSectionToFragmentBundle implements NavDirections {
    /**
     * Maps "contentId" to a String and "locked" to a Boolean; the constructor always writes both
     * keys.
     */
    public final HashMap arguments = new HashMap();

    public ActionFragmentSectionToFragmentBundle(String contentId, boolean locked) {
        if (contentId == null) {
            throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("contentId", contentId);
        this.arguments.put("locked", Boolean.valueOf(locked));
    }

    public final String getContentId() {
        return (String) this.arguments.get("contentId");
    }

    /**
     * Unboxes the stored Boolean, so it throws NullPointerException if "locked" has been removed
     * from the public map.
     */
    public final boolean getLocked() {
        return ((Boolean) this.arguments.get("locked")).booleanValue();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionFragmentSectionToFragmentBundle.class != obj.getClass()) {
            return false;
        }
        ActionFragmentSectionToFragmentBundle actionFragmentSectionToFragmentBundle = (ActionFragmentSectionToFragmentBundle) obj;
        if (this.arguments.containsKey("contentId") != actionFragmentSectionToFragmentBundle.arguments.containsKey("contentId")) {
            return false;
        }
        if (getContentId() != null ? !getContentId().equals(actionFragmentSectionToFragmentBundle.getContentId()) : actionFragmentSectionToFragmentBundle.getContentId() != null) {
            return false;
        }
        if (this.arguments.containsKey("locked") != actionFragmentSectionToFragmentBundle.arguments.containsKey("locked")) {
            return false;
        }
        return getLocked() == actionFragmentSectionToFragmentBundle.getLocked();
    }

    public final int getActionId() {
        return R.id.action_fragment_section_to_fragment_bundle;
    }

    /**
     * Only keys present in the map are copied, so each Bundle reflects the map's contents at the
     * time of the call.
     */
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("contentId")) {
            bundle.putString("contentId", (String) this.arguments.get("contentId"));
        }
        if (this.arguments.containsKey("locked")) {
            bundle.putBoolean("locked", ((Boolean) this.arguments.get("locked")).booleanValue());
        }
        return bundle;
    }

    public final int hashCode() {
        // Worked example: a content id hash of 1 with locked true gives ((1 + 31) * 31 + 1) * 31 +
        // actionId = 30783 + actionId. Int arithmetic wraps silently on overflow.
        return (((((getContentId() != null ? getContentId().hashCode() : 0) + 31) * 31) + (getLocked() ? 1 : 0)) * 31) + R.id.action_fragment_section_to_fragment_bundle;
    }

    public final String toString() {
        return "ActionFragmentSectionToFragmentBundle(actionId=" + R.id.action_fragment_section_to_fragment_bundle + "){contentId=" + getContentId() + ", locked=" + getLocked() + "}";
    }
}
