/*
 * Carries the navigation action to the audio screen together with its required contentId argument.
 * The constructor fills a map, getArguments copies that map into a Bundle under the same key, and
 * equals, hashCode and toString all read it through getContentId.
 */
package app.bundle.ui;

import app.R;

import app.analysis.HashCombiner;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

public final class ActionFragmentBundleToFragmentAudio implements NavDirections {
    public final HashMap arguments;

    /**
     * Rejects null up front, so every constructed instance holds a non-null contentId in the map.
     */
    public ActionFragmentBundleToFragmentAudio(String contentId) {
        this.arguments = new HashMap();
        if (contentId != null) {
            this.arguments.put("contentId", contentId);
            return;
        }
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
    }

    public final String getContentId() {
        return (String) this.arguments.get("contentId");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionFragmentBundleToFragmentAudio actionFragmentBundleToFragmentAudio = (ActionFragmentBundleToFragmentAudio) obj;
        // Key presence is compared before values so that a missing key and a key mapped to null
        // stay distinct.
        if (this.arguments.containsKey("contentId") != actionFragmentBundleToFragmentAudio.arguments.containsKey("contentId")) {
            return false;
        }
        return getContentId() == null ? actionFragmentBundleToFragmentAudio.getContentId() == null : getContentId().equals(actionFragmentBundleToFragmentAudio.getContentId());
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_fragment_bundle_to_fragment_audio;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Only keys actually present are copied; the constructor always adds contentId, so the
        // Bundle always holds it.
        if (this.arguments.containsKey("contentId")) {
            bundle.putString("contentId", (String) this.arguments.get("contentId"));
        }
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Mixes the contentId hash, or 0 when it is null, with the action id through HashCombiner,
        // matching equals, which also looks only at contentId.
        return HashCombiner.combine(31, getContentId() != null ? getContentId().hashCode() : 0, 31, R.id.action_fragment_bundle_to_fragment_audio);
    }

    @Override
    public final String toString() {
        return "ActionFragmentBundleToFragmentAudio(actionId=" + R.id.action_fragment_bundle_to_fragment_audio + "){contentId=" + getContentId() + "}";
    }
}
