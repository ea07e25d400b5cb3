/*
 * Holds a content id, content type, start time and end time for one navigation action, keeps them
 * in a map, and copies them into a Bundle on request. The constructor rejects null strings and
 * then stores all four keys, so an object built here writes four entries from getArguments.
 * Equality checks key presence and then the value of each field in turn. hashCode mixes those
 * fields with the action id.
 */
package app.exercises;

import app.R;
import app.analysis.HashCombiner;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import java.util.HashMap;

public final class ExercisesToConfirmationArgs implements NavDirections {
  public final HashMap values = new HashMap();

  public ExercisesToConfirmationArgs(String contentId, String contentType, long startTime,
      long endTime) {
    // Each check runs before its own put, so a null contentType throws even though contentId was
    // already stored.
    if (contentId == null) {
      throw new IllegalArgumentException("Argument \"contentId\" is marked as non-null but was passed a null value.");
    }
    this.values.put("contentId", contentId);
    if (contentType == null) {
      throw new IllegalArgumentException("Argument \"contentType\" is marked as non-null but was passed a null value.");
    }
    this.values.put("contentType", contentType);
    // Both longs are autoboxed to Long here, and the getters unbox them again.
    this.values.put("startTime", startTime);
    this.values.put("endTime", endTime);
  }

  public String getContentId() {
    return (String) values.get("contentId");
  }

  public String getContentType() {
    return (String) values.get("contentType");
  }

  /**
   * Casting the map value to long unboxes it, so this throws NullPointerException if the key has
   * been removed from the public map.
   */
  public long getStartTime() {
    return (long) values.get("startTime");
  }

  public long getEndTime() {
    return (long) values.get("endTime");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ExercisesToConfirmationArgs that = (ExercisesToConfirmationArgs) object;
    if (values.containsKey("contentId") != that.values.containsKey("contentId")) {
      return false;
    }
    if (getContentId() != null ? !getContentId().equals(that.getContentId()) : that.getContentId() != null) {
      return false;
    }
    if (values.containsKey("contentType") != that.values.containsKey("contentType")) {
      return false;
    }
    if (getContentType() != null ? !getContentType().equals(that.getContentType()) : that.getContentType() != null) {
      return false;
    }
    if (values.containsKey("startTime") != that.values.containsKey("startTime")) {
      return false;
    }
    // The times are compared as unboxed primitives, so equal values match even when they are
    // different Long objects.
    if (getStartTime() != that.getStartTime()) {
      return false;
    }
    if (values.containsKey("endTime") != that.values.containsKey("endTime")) {
      return false;
    }
    if (getEndTime() != that.getEndTime()) {
      return false;
    }
    return true;
  }

  @Override
  public int getActionId() {
    // The action id is the same for every instance, which is why equals does not compare it.
    return R.id.action_fragmentExercises_to_fragmentConfirmation;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bundle getArguments() {
    Bundle __result = new Bundle();
    // Each key is copied only if present, so a missing key is left out of the bundle rather than
    // written as a default.
    if (values.containsKey("contentId")) {
      String contentId = (String) values.get("contentId");
      __result.putString("contentId", contentId);
    }
    if (values.containsKey("contentType")) {
      String contentType = (String) values.get("contentType");
      __result.putString("contentType", contentType);
    }
    if (values.containsKey("startTime")) {
      long startTime = (long) values.get("startTime");
      __result.putLong("startTime", startTime);
    }
    if (values.containsKey("endTime")) {
      long endTime = (long) values.get("endTime");
      __result.putLong("endTime", endTime);
    }
    return __result;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getContentId() != null ? getContentId().hashCode() : 0);
    result = 31 * result + (getContentType() != null ? getContentType().hashCode() : 0);
    // The 64-bit start time is folded into 32 bits by XOR-ing its high and low halves, the same
    // way Long.hashCode does.
    result = 31 * result + (int) (getStartTime() ^ (getStartTime() >>> 32));
    // The end time is folded the same way and passed with the action id to HashCombiner.combine.
    // Because every instance shares the action id, equal objects still hash alike.
    return HashCombiner.combine(31 * result, (int) (getEndTime() ^ (getEndTime() >>> 32)), 31, getActionId());
  }

  @Override
  public String toString() {
    return "ActionFragmentExercisesToFragmentConfirmation(actionId=" + getActionId() + "){"
        + "contentId=" + getContentId()
        + ", contentType=" + getContentType()
        + ", startTime=" + getStartTime()
        + ", endTime=" + getEndTime()
        + "}";
  }
}
