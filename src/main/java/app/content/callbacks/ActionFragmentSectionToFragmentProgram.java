/*
 * Describes a navigation step for the androidx Navigation library that takes a non-null content id
 * and a locked flag. Both values live in one string-keyed map. getArguments copies the map into a
 * new Bundle with putString and putBoolean, and getActionId returns the resource action id. equals
 * and hashCode use the two values, and hashCode also folds in the action id.
 */
package app.content.callbacks;

import app.R;
import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

public final class ActionFragmentSectionToFragmentProgram implements NavDirections {
    /**
     * The constructor fills both "contentId" and "locked", so the getters find their keys unless
     * the public map is changed later.
     */
    public final HashMap arguments = new HashMap();

    public ActionFragmentSectionToFragmentProgram(String contentId, boolean locked) {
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
     * Throws NullPointerException if "locked" is absent, because the lookup result is unboxed
     * directly.
     */
    public final boolean getLocked() {
        return ((Boolean) this.arguments.get("locked")).booleanValue();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionFragmentSectionToFragmentProgram.class != obj.getClass()) {
            return false;
        }
        ActionFragmentSectionToFragmentProgram actionFragmentSectionToFragmentProgram = (ActionFragmentSectionToFragmentProgram) obj;
        if (this.arguments.containsKey("contentId") != actionFragmentSectionToFragmentProgram.arguments.containsKey("contentId")) {
            return false;
        }
        if (getContentId() != null ? !getContentId().equals(actionFragmentSectionToFragmentProgram.getContentId()) : actionFragmentSectionToFragmentProgram.getContentId() != null) {
            return false;
        }
        if (this.arguments.containsKey("locked") != actionFragmentSectionToFragmentProgram.arguments.containsKey("locked")) {
            return false;
        }
        return getLocked() == actionFragmentSectionToFragmentProgram.getLocked();
    }

    public final int getActionId() {
        return R.id.action_fragment_section_to_fragment_program;
    }

    /**
     * Each key is copied only when present, and each call returns a separate Bundle instance.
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
        // Worked example: a content id hash of 2 with locked false gives ((2 + 31) * 31 + 0) * 31
        // = 31713, plus the action id. With locked true the sum before the action id is 31744.
        return (((((getContentId() != null ? getContentId().hashCode() : 0) + 31) * 31) + (getLocked() ? 1 : 0)) * 31) + R.id.action_fragment_section_to_fragment_program;
    }

    public final String toString() {
        return "ActionFragmentSectionToFragmentProgram(actionId=" + R.id.action_fragment_section_to_fragment_program + "){contentId=" + getContentId() + ", locked=" + getLocked() + "}";
    }
}
