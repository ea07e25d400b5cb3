/*
 * Reads the video player's arguments out of a Bundle: a video URL, a content id and a
 * confirmation-dialog flag. fromBundle checks and stores them one by one. It returns an instance
 * only when all three keys are present and both strings are non-null, and otherwise throws
 * IllegalArgumentException. The keys match those written by ActionToVideoPlayerArgs.getArguments,
 * so its Bundle satisfies every check.
 */
package app.video.args;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import android.os.Bundle;

import java.util.HashMap;


public final class VideoPlayerFragmentArgs implements NavArgs {
    /**
     * Filled by fromBundle. An instance made with the implicit constructor has an empty map, so
     * getShowConfirmationDialog would throw NullPointerException on it.
     */
    public final HashMap arguments = new HashMap();

    @NonNull
    public static VideoPlayerFragmentArgs fromBundle(@NonNull Bundle bundle) {
        VideoPlayerFragmentArgs videoPlayerFragmentArgs = new VideoPlayerFragmentArgs();
        if (bundle.containsKey("videoUrl")) {
            String string = bundle.getString("videoUrl");
            if (string != null) {
                videoPlayerFragmentArgs.arguments.put("videoUrl", string);
                // A key that is present with a null value passes containsKey but fails the null
                // check below, so the two cases give different messages.
                if (!bundle.containsKey("contentId")) {
                    throw new IllegalArgumentException("Required argument \"contentId\" is missing and does not have an android:defaultValue");
                }
                String string2 = bundle.getString("contentId");
                if (string2 != null) {
                    videoPlayerFragmentArgs.arguments.put("contentId", string2);
                    if (bundle.containsKey("showConfirmationDialog")) {
                        // The flag is read only once its key is known to be present, so
                        // getBoolean's false default never stands in for a missing value.
                        videoPlayerFragmentArgs.arguments.put("showConfirmationDialog", Boolean.valueOf(bundle.getBoolean("showConfirmationDialog")));
                        return videoPlayerFragmentArgs;
                    }
                    throw new IllegalArgumentException("Required argument \"showConfirmationDialog\" is missing and does not have an android:defaultValue");
                } else {
                    throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
                }
            }
            throw new IllegalArgumentException("Argument \"videoUrl\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"videoUrl\" is missing and does not have an android:defaultValue");
    }

    /**
     * Marked nullable, yet fromBundle never stores a null here.
     */
    @Nullable
    public String getContentId() {
        return (String) this.arguments.get("contentId");
    }

    public boolean getShowConfirmationDialog() {
        return ((Boolean) this.arguments.get("showConfirmationDialog")).booleanValue();
    }

    @Nullable
    public String getVideoUrl() {
        return (String) this.arguments.get("videoUrl");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VideoPlayerFragmentArgs videoPlayerFragmentArgs = (VideoPlayerFragmentArgs) obj;
        if (this.arguments.containsKey("videoUrl") != videoPlayerFragmentArgs.arguments.containsKey("videoUrl")) {
            return false;
        }
        if (getVideoUrl() == null ? videoPlayerFragmentArgs.getVideoUrl() != null : !getVideoUrl().equals(videoPlayerFragmentArgs.getVideoUrl())) {
            return false;
        }
        if (this.arguments.containsKey("contentId") != videoPlayerFragmentArgs.arguments.containsKey("contentId")) {
            return false;
        }
        if (getContentId() == null ? videoPlayerFragmentArgs.getContentId() == null : getContentId().equals(videoPlayerFragmentArgs.getContentId())) {
            // Once both strings match, equality rests on the flag's presence and value.
            return this.arguments.containsKey("showConfirmationDialog") == videoPlayerFragmentArgs.arguments.containsKey("showConfirmationDialog") && getShowConfirmationDialog() == videoPlayerFragmentArgs.getShowConfirmationDialog();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // No action id is added, unlike ActionToVideoPlayerArgs.hashCode. Example: a null URL and
        // null id with the flag true give (31·31)·31+1, that is 29792.
        return ((((((31 * 1) + (getVideoUrl() != null ? getVideoUrl().hashCode() : 0)) * 31) + (getContentId() != null ? getContentId().hashCode() : 0)) * 31) + (getShowConfirmationDialog() ? 1 : 0));
    }

    @Override
    public String toString() {
        return "VideoPlayerFragmentArgs{videoUrl=" + getVideoUrl() + ", contentId=" + getContentId() + ", showConfirmationDialog=" + getShowConfirmationDialog() + "}";
    }
}
