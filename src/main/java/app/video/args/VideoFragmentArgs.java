/*
 * Rebuilds the video screen's arguments, a content id and a locked flag, from a Bundle and exposes
 * them through getters. fromBundle fills the map with both values, or throws
 * IllegalArgumentException naming the first value that is missing or null. equals, hashCode and
 * toString read the same map.
 */
package app.video.args;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import android.os.Bundle;

import java.util.HashMap;


public final class VideoFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static VideoFragmentArgs fromBundle(@NonNull Bundle bundle) {
        VideoFragmentArgs videoFragmentArgs = new VideoFragmentArgs();
        // Checks run in order: contentId is present, contentId is not null, then locked is
        // present. The first failure decides the message.
        if (bundle.containsKey("contentId")) {
            String string = bundle.getString("contentId");
            if (string != null) {
                videoFragmentArgs.arguments.put("contentId", string);
                if (bundle.containsKey("locked")) {
                    // getBoolean runs only after containsKey confirms the key, so a false here is
                    // the stored value, not a default.
                    videoFragmentArgs.arguments.put("locked", Boolean.valueOf(bundle.getBoolean("locked")));
                    return videoFragmentArgs;
                }
                throw new IllegalArgumentException("Required argument \"locked\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"contentId\" is missing and does not have an android:defaultValue");
    }

    @Nullable
    public String getContentId() {
        return (String) this.arguments.get("contentId");
    }

    public boolean getLocked() {
        // Unboxes the stored flag, which an instance built by fromBundle always has.
        return ((Boolean) this.arguments.get("locked")).booleanValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VideoFragmentArgs videoFragmentArgs = (VideoFragmentArgs) obj;
        if (this.arguments.containsKey("contentId") != videoFragmentArgs.arguments.containsKey("contentId")) {
            return false;
        }
        if (getContentId() == null ? videoFragmentArgs.getContentId() == null : getContentId().equals(videoFragmentArgs.getContentId())) {
            return this.arguments.containsKey("locked") == videoFragmentArgs.arguments.containsKey("locked") && getLocked() == videoFragmentArgs.getLocked();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: a null id with locked true gives (31+0)·31+1, that is 962.
        return (((31 * 1) + (getContentId() != null ? getContentId().hashCode() : 0)) * 31) + (getLocked() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "VideoFragmentArgs{contentId=" + getContentId() + ", locked=" + getLocked() + "}";
    }
}
