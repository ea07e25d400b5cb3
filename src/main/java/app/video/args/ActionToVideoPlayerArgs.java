/*
 * Carries the three values for the navigation action that leads to the video player. The
 * constructor checks them and stores them in a map, getArguments copies them into a Bundle under
 * the same keys, and the getters read them back. The keys videoUrl, contentId and
 * showConfirmationDialog are the ones VideoPlayerFragmentArgs.fromBundle requires, so a Bundle
 * built here passes its checks.
 */
package app.video.args;

import app.R;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

public final class ActionToVideoPlayerArgs implements NavDirections {
    /**
     * Holds each value under its argument name. The constructor fills all three keys, so every
     * getter finds its key present.
     */
    public final HashMap arguments;

    @Override
    public int getActionId() {
        return R.id.action_fragment_video_to_fragment_video_player;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Each key is copied only if present. Since the constructor stores all three, the Bundle
        // always carries them.
        if (this.arguments.containsKey("videoUrl")) {
            bundle.putString("videoUrl", (String) this.arguments.get("videoUrl"));
        }
        if (this.arguments.containsKey("contentId")) {
            bundle.putString("contentId", (String) this.arguments.get("contentId"));
        }
        if (this.arguments.containsKey("showConfirmationDialog")) {
            bundle.putBoolean("showConfirmationDialog", ((Boolean) this.arguments.get("showConfirmationDialog")).booleanValue());
        }
        return bundle;
    }

    public String getContentId() {
        return (String) this.arguments.get("contentId");
    }

    public boolean getShowConfirmationDialog() {
        // Unboxes the stored Boolean. A missing key would yield null and throw
        // NullPointerException here.
        return ((Boolean) this.arguments.get("showConfirmationDialog")).booleanValue();
    }

    public String getVideoUrl() {
        return (String) this.arguments.get("videoUrl");
    }

    /**
     * Checks videoUrl before contentId, so when both are null the exception names videoUrl. A
     * failed check throws, so no partly filled instance is ever returned.
     */
    public ActionToVideoPlayerArgs(@NonNull String str, @NonNull String str2, boolean z) {
        this.arguments = new HashMap();
        if (str != null) {
            this.arguments.put("videoUrl", str);
            if (str2 != null) {
                this.arguments.put("contentId", str2);
                this.arguments.put("showConfirmationDialog", Boolean.valueOf(z));
                return;
            }
            throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionToVideoPlayerArgs actionToVideoPlayerArgs = (ActionToVideoPlayerArgs) obj;
        if (this.arguments.containsKey("videoUrl") != actionToVideoPlayerArgs.arguments.containsKey("videoUrl")) {
            return false;
        }
        if (getVideoUrl() == null ? actionToVideoPlayerArgs.getVideoUrl() != null : !getVideoUrl().equals(actionToVideoPlayerArgs.getVideoUrl())) {
            return false;
        }
        if (this.arguments.containsKey("contentId") != actionToVideoPlayerArgs.arguments.containsKey("contentId")) {
            return false;
        }
        if (getContentId() == null ? actionToVideoPlayerArgs.getContentId() == null : getContentId().equals(actionToVideoPlayerArgs.getContentId())) {
            // Reached only after videoUrl and contentId match. The flag is compared by presence
            // and value. The action id is left out because both objects are the same class and so
            // share one id.
            return this.arguments.containsKey("showConfirmationDialog") == actionToVideoPlayerArgs.arguments.containsKey("showConfirmationDialog") && getShowConfirmationDialog() == actionToVideoPlayerArgs.getShowConfirmationDialog();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 and adds the action id last. Example: a null url and
        // null id with the flag false give ((31·31)·31)·31, that is 923521, plus the id.
        return (((((((31 * 1) + (getVideoUrl() != null ? getVideoUrl().hashCode() : 0)) * 31) + (getContentId() != null ? getContentId().hashCode() : 0)) * 31) + (getShowConfirmationDialog() ? 1 : 0)) * 31) + getActionId();
    }

    @Override
    public String toString() {
        return "ActionFragmentVideoToFragmentVideoPlayer(actionId=" + getActionId() + "){videoUrl=" + getVideoUrl() + ", contentId=" + getContentId() + ", showConfirmationDialog=" + getShowConfirmationDialog() + "}";
    }
}
