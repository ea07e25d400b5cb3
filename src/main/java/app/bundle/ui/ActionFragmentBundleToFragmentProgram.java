/*
 * Carries the navigation action to the program screen with a required contentId and a locked flag.
 * The constructor stores both in a map, and getArguments writes them into a Bundle as a string and
 * a boolean. The getters, equals, hashCode and toString all read the same map, so its keys must
 * stay in step across these methods.
 */
package app.bundle.ui;

import app.R;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

public final class ActionFragmentBundleToFragmentProgram implements NavDirections {
    public final HashMap arguments;

    /**
     * Throws on a null contentId before anything is stored; otherwise both keys are always
     * present.
     */
    public ActionFragmentBundleToFragmentProgram(String contentId, boolean locked) {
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
        // Unboxes the stored Boolean; the constructor always puts it, so it is set for any built
        // instance.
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
        ActionFragmentBundleToFragmentProgram actionFragmentBundleToFragmentProgram = (ActionFragmentBundleToFragmentProgram) obj;
        if (this.arguments.containsKey("contentId") != actionFragmentBundleToFragmentProgram.arguments.containsKey("contentId")) {
            return false;
        }
        if (getContentId() == null ? actionFragmentBundleToFragmentProgram.getContentId() != null : !getContentId().equals(actionFragmentBundleToFragmentProgram.getContentId())) {
            return false;
        }
        // Compares key presence first, then values, in the same way as for contentId above.
        return this.arguments.containsKey("locked") == actionFragmentBundleToFragmentProgram.arguments.containsKey("locked") && getLocked() == actionFragmentBundleToFragmentProgram.getLocked();
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_fragment_bundle_to_fragment_program;
    }

    @Override // androidx.navigation.NavDirections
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

    @Override
    public final int hashCode() {
        // Folds 31, the contentId hash, the flag and the action id: for contentId "a" (hash 97)
        // and locked true this is ((97+31)*31+1)*31 = 123039, plus the action id.
        return (((getLocked() ? 1 : 0) + (((getContentId() != null ? getContentId().hashCode() : 0) + 31) * 31)) * 31) + R.id.action_fragment_bundle_to_fragment_program;
    }

    @Override
    public final String toString() {
        return "ActionFragmentBundleToFragmentProgram(actionId=" + R.id.action_fragment_bundle_to_fragment_program + "){contentId=" + getContentId() + ", locked=" + getLocked() + "}";
    }
}
