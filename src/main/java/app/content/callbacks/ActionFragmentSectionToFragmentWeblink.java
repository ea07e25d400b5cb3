/*
 * Represents a navigation step for the androidx Navigation library that passes a non-null content
 * id and a locked flag. The constructor validates the id and stores both values in a map.
 * getArguments rebuilds a Bundle from that map on demand, and getActionId returns the resource
 * action id. Equality checks key presence before comparing values, and the hash combines the id
 * hash, the flag and the action id.
 */
package app.content.callbacks;

import app.R;
import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

public final class ActionFragmentSectionToFragmentWeblink implements NavDirections {
    /**
     * The keys "contentId" (String) and "locked" (Boolean) are both filled by the constructor. The
     * map is public, so later removals are possible.
     */
    public final HashMap arguments = new HashMap();

    public ActionFragmentSectionToFragmentWeblink(String contentId, boolean locked) {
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
     * Reads the Boolean and unboxes it, throwing NullPointerException if the key is gone.
     */
    public final boolean getLocked() {
        return ((Boolean) this.arguments.get("locked")).booleanValue();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionFragmentSectionToFragmentWeblink.class != obj.getClass()) {
            return false;
        }
        ActionFragmentSectionToFragmentWeblink actionFragmentSectionToFragmentWeblink = (ActionFragmentSectionToFragmentWeblink) obj;
        if (this.arguments.containsKey("contentId") != actionFragmentSectionToFragmentWeblink.arguments.containsKey("contentId")) {
            return false;
        }
        if (getContentId() != null ? !getContentId().equals(actionFragmentSectionToFragmentWeblink.getContentId()) : actionFragmentSectionToFragmentWeblink.getContentId() != null) {
            return false;
        }
        if (this.arguments.containsKey("locked") != actionFragmentSectionToFragmentWeblink.arguments.containsKey("locked")) {
            return false;
        }
        return getLocked() == actionFragmentSectionToFragmentWeblink.getLocked();
    }

    public final int getActionId() {
        return R.id.action_fragment_section_to_fragment_weblink;
    }

    /**
     * A fresh Bundle is returned per call, holding only the keys currently in the map.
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
        // Worked example: a content id hash of 2 with locked true gives ((2 + 31) * 31 + 1) * 31 =
        // 31744, then the action id is added. Int arithmetic wraps on overflow.
        return (((((getContentId() != null ? getContentId().hashCode() : 0) + 31) * 31) + (getLocked() ? 1 : 0)) * 31) + R.id.action_fragment_section_to_fragment_weblink;
    }

    public final String toString() {
        return "ActionFragmentSectionToFragmentWeblink(actionId=" + R.id.action_fragment_section_to_fragment_weblink + "){contentId=" + getContentId() + ", locked=" + getLocked() + "}";
    }
}
