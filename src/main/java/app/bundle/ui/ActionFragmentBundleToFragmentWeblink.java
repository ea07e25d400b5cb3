/*
 * Represents the navigation action that opens the weblink screen, holding a required contentId and
 * a locked flag in a map. The constructor validates and fills the map, and getArguments turns it
 * into a Bundle. Equality, hashing and the text form are all computed from the getters over that
 * map.
 */
package app.bundle.ui;

import app.R;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

public final class ActionFragmentBundleToFragmentWeblink implements NavDirections {
    public final HashMap arguments;

    /**
     * Fails fast on a null contentId; after a normal return the map holds exactly the two keys.
     */
    public ActionFragmentBundleToFragmentWeblink(String contentId, boolean locked) {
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
        // The cast and unboxing work because the constructor always stores a Boolean here.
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
        ActionFragmentBundleToFragmentWeblink actionFragmentBundleToFragmentWeblink = (ActionFragmentBundleToFragmentWeblink) obj;
        if (this.arguments.containsKey("contentId") != actionFragmentBundleToFragmentWeblink.arguments.containsKey("contentId")) {
            return false;
        }
        if (getContentId() == null ? actionFragmentBundleToFragmentWeblink.getContentId() != null : !getContentId().equals(actionFragmentBundleToFragmentWeblink.getContentId())) {
            return false;
        }
        // Both key presence and value must agree for locked, after contentId has already matched.
        return this.arguments.containsKey("locked") == actionFragmentBundleToFragmentWeblink.arguments.containsKey("locked") && getLocked() == actionFragmentBundleToFragmentWeblink.getLocked();
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_fragment_bundle_to_fragment_weblink;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each argument is copied only when its key is present, which keeps the Bundle in line
        // with the map.
        if (this.arguments.containsKey("contentId")) {
            bundle.putString("contentId", (String) this.arguments.get("contentId"));
        }
        if (this.arguments.containsKey("locked")) {
            bundle.putBoolean("locked", ((Boolean) this.arguments.get("locked")).booleanValue());
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // For contentId "a" (hash 97) and locked false this gives (128*31+0)*31 = 123008, and then
        // the action id is added.
        return (((getLocked() ? 1 : 0) + (((getContentId() != null ? getContentId().hashCode() : 0) + 31) * 31)) * 31) + R.id.action_fragment_bundle_to_fragment_weblink;
    }

    @Override
    public final String toString() {
        return "ActionFragmentBundleToFragmentWeblink(actionId=" + R.id.action_fragment_bundle_to_fragment_weblink + "){contentId=" + getContentId() + ", locked=" + getLocked() + "}";
    }
}
