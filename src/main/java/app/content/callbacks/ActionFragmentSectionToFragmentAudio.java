/*
 * Describes one navigation step for the androidx Navigation library that carries a single non-null
 * content id. getActionId names the resource action, and getArguments turns the stored map into a
 * fresh Bundle. Equality compares the content id, and hashing also mixes in the action id.
 */
package app.content.callbacks;

import app.R;
import app.analysis.HashCombiner;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

public final class ActionFragmentSectionToFragmentAudio implements NavDirections {
    /**
     * Holds the value under the key "contentId"; the constructor always writes it, so the key is
     * present for any instance built through it.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Rejecting null here means getArguments never puts a null string into the Bundle.
     */
    public ActionFragmentSectionToFragmentAudio(String contentId) {
        if (contentId == null) {
            throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("contentId", contentId);
    }

    public final String getContentId() {
        return (String) this.arguments.get("contentId");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionFragmentSectionToFragmentAudio.class != obj.getClass()) {
            return false;
        }
        ActionFragmentSectionToFragmentAudio actionFragmentSectionToFragmentAudio = (ActionFragmentSectionToFragmentAudio) obj;
        if (this.arguments.containsKey("contentId") != actionFragmentSectionToFragmentAudio.arguments.containsKey("contentId")) {
            return false;
        }
        if (getContentId() != null ? !getContentId().equals(actionFragmentSectionToFragmentAudio.getContentId()) : actionFragmentSectionToFragmentAudio.getContentId() != null) {
            return false;
        }
        return true;
    }

    public final int getActionId() {
        return R.id.action_fragment_section_to_fragment_audio;
    }

    /**
     * Builds a new Bundle on every call, so edits to a returned Bundle do not reach this object.
     */
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("contentId")) {
            bundle.putString("contentId", (String) this.arguments.get("contentId"));
        }
        return bundle;
    }

    public final int hashCode() {
        // Passes the content id's hash, or 0 when it is null, to HashCombiner together with the
        // action id.
        return HashCombiner.combine(31, getContentId() != null ? getContentId().hashCode() : 0, 31, R.id.action_fragment_section_to_fragment_audio);
    }

    public final String toString() {
        return "ActionFragmentSectionToFragmentAudio(actionId=" + R.id.action_fragment_section_to_fragment_audio + "){contentId=" + getContentId() + "}";
    }
}
