/*
 * Reads a required, non-null programId string from a navigation Bundle into a map-backed argument
 * object, and exposes it through a getter with value-based equality, hashing and text form.
 * fromBundle is the only place the map is filled here. A bundle that lacks the key, or holds null
 * for it, makes fromBundle throw IllegalArgumentException.
 */
package app.exercises;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import java.util.HashMap;


public final class ExercisesFragmentArgs implements NavArgs {
  public final HashMap values = new HashMap();

  public static ExercisesFragmentArgs fromBundle(Bundle bundle) {
    ExercisesFragmentArgs __result = new ExercisesFragmentArgs();
    if (bundle.containsKey("programId")) {
      String programId;
      // The key is known to be present here, so a null result means the stored value is null or is
      // not a String.
      programId = bundle.getString("programId");
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("programId", programId);
    } else {
      throw new IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getProgramId() {
    return (String) values.get("programId");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ExercisesFragmentArgs that = (ExercisesFragmentArgs) object;
    // Key presence is compared separately because a missing key and a stored null both read as
    // null through the getter.
    if (values.containsKey("programId") != that.values.containsKey("programId")) {
      return false;
    }
    if (getProgramId() != null ? !getProgramId().equals(that.getProgramId()) : that.getProgramId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a null id the hash is 31*1+0 = 31.
    result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ExercisesFragmentArgs{"
        + "programId=" + getProgramId()
        + "}";
  }
}
