/*
 * Wraps a navigation step for the androidx Navigation library with a required content id and a
 * locked flag. Values enter through the constructor, sit in the arguments map, and leave through
 * getArguments as a freshly built Bundle. getActionId supplies the resource action. Two instances
 * are equal when key presence and both values match, and the hash adds the action id on top of
 * both values.
 */
package app.content.callbacks;

import app.R;
import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

public final class ActionFragmentSectionToFragmentVideo implements NavDirections {
    /**
     * Holds a String under "contentId" and a Boolean under "locked", both written at construction.
     */
    public final HashMap arguments = new HashMap();

    public ActionFragmentSectionToFragmentVideo(String contentId, boolean locked) {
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
     * Unboxing fails with NullPointerException when "locked" has been taken out of the public map.
     */
    public final boolean getLocked() {
        return ((Boolean) this.arguments.get("locked")).booleanValue();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass is compared exactly, so an object of any other class is never equal.
        if (obj == null || ActionFragmentSectionToFragmentVideo.class != obj.getClass()) {
            return false;
        }
        ActionFragmentSectionToFragmentVideo actionFragmentSectionToFragmentVideo = (ActionFragmentSectionToFragmentVideo) obj;
        if (this.arguments.containsKey("contentId") != actionFragmentSectionToFragmentVideo.arguments.containsKey("contentId")) {
            return false;
        }
        if (getContentId() != null ? !getContentId().equals(actionFragmentSectionToFragmentVideo.getContentId()) : actionFragmentSectionToFragmentVideo.getContentId() != null) {
            return false;
        }
        if (this.arguments.containsKey("locked") != actionFragmentSectionToFragmentVideo.arguments.containsKey("locked")) {
            return false;
        }
        return getLocked() == actionFragmentSectionToFragmentVideo.getLocked();
    }

    public final int getActionId() {
        return R.id.action_fragment_section_to_fragment_video;
    }

    /**
     * Copies only the keys that exist, into a new Bundle each time.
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
        // Worked example: a content id hash of 1 with locked false gives ((1 + 31) * 31) * 31 =
        // 30752, plus the action id, with int overflow wrapping.
        return (((((getContentId() != null ? getContentId().hashCode() : 0) + 31) * 31) + (getLocked() ? 1 : 0)) * 31) + R.id.action_fragment_section_to_fragment_video;
    }

    public final String toString() {
        return "ActionFragmentSectionToFragmentVideo(actionId=" + R.id.action_fragment_section_to_fragment_video + "){contentId=" + getContentId() + ", locked=" + getLocked() + "}";
    }
}
