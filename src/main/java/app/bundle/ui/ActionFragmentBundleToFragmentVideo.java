/*
 * Describes the navigation action toward the video screen, carrying a non-null contentId and a
 * locked flag. Both values live in one map filled by the constructor. getArguments copies them
 * into a Bundle, and equals, hashCode and toString read them back through the getters, so all of
 * them rely on the same two key strings.
 */
package app.bundle.ui;

import app.R;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

public final class ActionFragmentBundleToFragmentVideo implements NavDirections {
    public final HashMap arguments;

    /**
     * A null contentId raises IllegalArgumentException and no map entries are kept; a valid call
     * always stores both contentId and locked.
     */
    public ActionFragmentBundleToFragmentVideo(String contentId, boolean locked) {
        this.arguments = new HashMap();
        if (contentId != null) {
            this.arguments.put("contentId", contentId);
            this.arguments.put("locked", Boolean.valueOf(locked));
            return;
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
        ActionFragmentBundleToFragmentVideo actionFragmentBundleToFragmentVideo = (ActionFragmentBundleToFragmentVideo) obj;
        // Matching key presence is required first so that an absent key is not mistaken for one
        // stored with a null value.
        if (this.arguments.containsKey("contentId") != actionFragmentBundleToFragmentVideo.arguments.containsKey("contentId")) {
            return false;
        }
        if (getContentId() == null ? actionFragmentBundleToFragmentVideo.getContentId() != null : !getContentId().equals(actionFragmentBundleToFragmentVideo.getContentId())) {
            return false;
        }
        return this.arguments.containsKey("locked") == actionFragmentBundleToFragmentVideo.arguments.containsKey("locked") && getLocked() == actionFragmentBundleToFragmentVideo.getLocked();
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_fragment_bundle_to_fragment_video;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("contentId")) {
            bundle.putString("contentId", (String) this.arguments.get("contentId"));
        }
        // locked goes in with putBoolean, so a reader must fetch it as a boolean under the same
        // key.
        if (this.arguments.containsKey("locked")) {
            bundle.putBoolean("locked", ((Boolean) this.arguments.get("locked")).booleanValue());
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // With a null contentId the string part counts as 0, so locked false gives (31*31+0)*31 =
        // 29791, plus the action id.
        return (((getLocked() ? 1 : 0) + (((getContentId() != null ? getContentId().hashCode() : 0) + 31) * 31)) * 31) + R.id.action_fragment_bundle_to_fragment_video;
    }

    @Override
    public final String toString() {
        return "ActionFragmentBundleToFragmentVideo(actionId=" + R.id.action_fragment_bundle_to_fragment_video + "){contentId=" + getContentId() + ", locked=" + getLocked() + "}";
    }
}
