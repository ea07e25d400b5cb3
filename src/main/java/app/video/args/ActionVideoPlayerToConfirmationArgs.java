/*
 * Carries the arguments for the action from the video player to the confirmation screen: a content
 * id and content type as strings, and a start and end time as longs. The constructor rejects null
 * strings and stores all four values in a map. getArguments copies them into a Bundle, and the
 * getters, equals, hashCode and toString all read that same map.
 */
package app.video.args;

import app.R;
import app.analysis.HashCombiner;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

public final class ActionVideoPlayerToConfirmationArgs implements NavDirections {
    /**
     * Keyed by argument name. The times are boxed as Long, so the getters unbox them and would
     * throw NullPointerException if a key were missing.
     */
    public final HashMap arguments;

    @Override
    public int getActionId() {
        return R.id.action_fragment_video_player_to_fragment_confirmation;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("contentId")) {
            bundle.putString("contentId", (String) this.arguments.get("contentId"));
        }
        if (this.arguments.containsKey("contentType")) {
            bundle.putString("contentType", (String) this.arguments.get("contentType"));
        }
        // The times go in with putLong, so a receiver reads them back as longs.
        if (this.arguments.containsKey("startTime")) {
            bundle.putLong("startTime", ((Long) this.arguments.get("startTime")).longValue());
        }
        if (this.arguments.containsKey("endTime")) {
            bundle.putLong("endTime", ((Long) this.arguments.get("endTime")).longValue());
        }
        return bundle;
    }

    public String getContentId() {
        return (String) this.arguments.get("contentId");
    }

    public String getContentType() {
        return (String) this.arguments.get("contentType");
    }

    public long getEndTime() {
        return ((Long) this.arguments.get("endTime")).longValue();
    }

    public long getStartTime() {
        return ((Long) this.arguments.get("startTime")).longValue();
    }

    /**
     * Checks contentId, then contentType. The two times are primitives and accept any value,
     * including an end before the start.
     */
    public ActionVideoPlayerToConfirmationArgs(@NonNull String str, @NonNull String str2, long j, long j2) {
        this.arguments = new HashMap();
        if (str != null) {
            this.arguments.put("contentId", str);
            if (str2 != null) {
                this.arguments.put("contentType", str2);
                this.arguments.put("startTime", Long.valueOf(j));
                this.arguments.put("endTime", Long.valueOf(j2));
                return;
            }
            throw new IllegalArgumentException("Argument \"contentType\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionVideoPlayerToConfirmationArgs actionVideoPlayerToConfirmationArgs = (ActionVideoPlayerToConfirmationArgs) obj;
        if (this.arguments.containsKey("contentId") != actionVideoPlayerToConfirmationArgs.arguments.containsKey("contentId")) {
            return false;
        }
        if (getContentId() == null ? actionVideoPlayerToConfirmationArgs.getContentId() != null : !getContentId().equals(actionVideoPlayerToConfirmationArgs.getContentId())) {
            return false;
        }
        if (this.arguments.containsKey("contentType") != actionVideoPlayerToConfirmationArgs.arguments.containsKey("contentType")) {
            return false;
        }
        if (getContentType() == null ? actionVideoPlayerToConfirmationArgs.getContentType() != null : !getContentType().equals(actionVideoPlayerToConfirmationArgs.getContentType())) {
            return false;
        }
        // Times are compared by numeric value after the string checks. Any difference in key
        // presence or value returns false.
        if (this.arguments.containsKey("startTime") != actionVideoPlayerToConfirmationArgs.arguments.containsKey("startTime") || getStartTime() != actionVideoPlayerToConfirmationArgs.getStartTime() || this.arguments.containsKey("endTime") != actionVideoPlayerToConfirmationArgs.arguments.containsKey("endTime") || getEndTime() != actionVideoPlayerToConfirmationArgs.getEndTime()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XOR of its upper and lower halves. A start of 5 gives
        // 5, and -1 gives 0 because both halves are all ones. The running total, the end-time
        // fold, 31 and the action id then go to HashCombiner.combine.
        return HashCombiner.combine(((((31 * 1) + (getContentId() != null ? getContentId().hashCode() : 0)) * 31 + (getContentType() != null ? getContentType().hashCode() : 0)) * 31 + (int) (getStartTime() ^ (getStartTime() >>> 32))) * 31, (int) (getEndTime() ^ (getEndTime() >>> 32)), 31, getActionId());
    }

    @Override
    public String toString() {
        return "ActionFragmentVideoPlayerToFragmentConfirmation(actionId=" + getActionId() + "){contentId=" + getContentId() + ", contentType=" + getContentType() + ", startTime=" + getStartTime() + ", endTime=" + getEndTime() + "}";
    }
}
