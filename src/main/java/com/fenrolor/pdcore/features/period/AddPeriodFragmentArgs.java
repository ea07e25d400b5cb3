/*
 * Holds the add-period screen's two optional dates, start and end, in a map keyed by string
 * constants, and moves them between this object, a Bundle and a SavedStateHandle. The static
 * factories fill both keys, storing null when a key is absent, while Builder writes only the keys
 * its setters touch. Key presence therefore differs by origin, and equals compares that presence
 * as well as the dates. Every copy into or out of the map is a shallow HashMap copy, so two
 * instances never share one map.
 */
package com.fenrolor.pdcore.features.period;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import java.io.Serializable;
import java.util.HashMap;

import app.util2.MiscHelpers;

import org.joda.time.LocalDate;

public class AddPeriodFragmentArgs implements Z1.h_2 {
    /**
     * Maps each key to a LocalDate or null, or lacks the key entirely; equals, toBundle and
     * toSavedStateHandle treat an absent key differently from a stored null.
     */
    private final HashMap arguments;

    /**
     * Starts empty; only the two static factories call it, and they fill both keys before
     * returning.
     */
    private AddPeriodFragmentArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Public route to the private copying constructor; Builder.build passes null for the marker,
     * which is never read.
     */
    public AddPeriodFragmentArgs(HashMap hashMap, ArgsConstructorMarker argsConstructorMarker) {
        this(hashMap);
    }

    public static AddPeriodFragmentArgs fromBundle(Bundle bundle) {
        AddPeriodFragmentArgs addPeriodFragmentArgs = new AddPeriodFragmentArgs();
        // The start key's presence goes through MiscHelpers.containsArgument while the end key
        // uses bundle.containsKey directly; either way an absent key is stored as null.
        if (MiscHelpers.containsArgument(AddPeriodFragmentArgs.class, bundle, "@string/addPeriodStartDateKey")) {
            // Joda's LocalDate implements Serializable, so this test passes and the throw is not
            // reached; the cast still throws ClassCastException if the bundle holds another type
            // under this key.
            if (Parcelable.class.isAssignableFrom(LocalDate.class) || Serializable.class.isAssignableFrom(LocalDate.class)) {
                addPeriodFragmentArgs.arguments.put("@string/addPeriodStartDateKey", (LocalDate) bundle.get("@string/addPeriodStartDateKey"));
            } else {
                throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Storing null instead of skipping keeps both keys present, which equals depends on.
            addPeriodFragmentArgs.arguments.put("@string/addPeriodStartDateKey", null);
        }
        if (bundle.containsKey("@string/addPeriodEndDateKey")) {
            if (Parcelable.class.isAssignableFrom(LocalDate.class) || Serializable.class.isAssignableFrom(LocalDate.class)) {
                addPeriodFragmentArgs.arguments.put("@string/addPeriodEndDateKey", (LocalDate) bundle.get("@string/addPeriodEndDateKey"));
            } else {
                throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            addPeriodFragmentArgs.arguments.put("@string/addPeriodEndDateKey", null);
        }
        return addPeriodFragmentArgs;
    }

    public static AddPeriodFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        AddPeriodFragmentArgs addPeriodFragmentArgs = new AddPeriodFragmentArgs();
        // No type test here; a stored value that is not a LocalDate fails at the cast.
        if (savedStateHandle.contains("@string/addPeriodStartDateKey")) {
            LocalDate localDate = (LocalDate) savedStateHandle.get("@string/addPeriodStartDateKey");
            addPeriodFragmentArgs.arguments.put("@string/addPeriodStartDateKey", localDate);
        } else {
            addPeriodFragmentArgs.arguments.put("@string/addPeriodStartDateKey", null);
        }
        if (savedStateHandle.contains("@string/addPeriodEndDateKey")) {
            LocalDate localDate2 = (LocalDate) savedStateHandle.get("@string/addPeriodEndDateKey");
            addPeriodFragmentArgs.arguments.put("@string/addPeriodEndDateKey", localDate2);
        } else {
            addPeriodFragmentArgs.arguments.put("@string/addPeriodEndDateKey", null);
        }
        return addPeriodFragmentArgs;
    }

    /**
     * Two instances match only if each key is present in both or absent in both and the dates are
     * equal, with null matching null. Example: new Builder().build() has no keys, while
     * fromSavedStateHandle of an empty handle maps both keys to null, so they are unequal though
     * both hash to 961.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AddPeriodFragmentArgs addPeriodFragmentArgs = (AddPeriodFragmentArgs) obj;
        if (this.arguments.containsKey("@string/addPeriodStartDateKey") != addPeriodFragmentArgs.arguments.containsKey("@string/addPeriodStartDateKey")) {
            return false;
        }
        // Start dates are compared first: when this start is null the other's must also be null,
        // else the final branch returns false; the end key then gets the same presence and value
        // test.
        if (getStringAddPeriodStartDateKey() != null) {
            if (!getStringAddPeriodStartDateKey().equals(addPeriodFragmentArgs.getStringAddPeriodStartDateKey())) {
                return false;
            }
            if (this.arguments.containsKey("@string/addPeriodEndDateKey") != addPeriodFragmentArgs.arguments.containsKey("@string/addPeriodEndDateKey")) {
                return false;
            }
            if (getStringAddPeriodEndDateKey() != null) {
                return getStringAddPeriodEndDateKey().equals(addPeriodFragmentArgs.getStringAddPeriodEndDateKey());
            }
            if (addPeriodFragmentArgs.getStringAddPeriodEndDateKey() == null) {
                return true;
            }
            return false;
        } else if (addPeriodFragmentArgs.getStringAddPeriodStartDateKey() == null) {
            if (this.arguments.containsKey("@string/addPeriodEndDateKey") != addPeriodFragmentArgs.arguments.containsKey("@string/addPeriodEndDateKey")) {
                return false;
            }
            if (getStringAddPeriodEndDateKey() != null) {
                return getStringAddPeriodEndDateKey().equals(addPeriodFragmentArgs.getStringAddPeriodEndDateKey());
            }
            if (addPeriodFragmentArgs.getStringAddPeriodEndDateKey() == null) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Both getters return null whether the key maps to null or is absent.
     */
    public LocalDate getStringAddPeriodEndDateKey() {
        return (LocalDate) this.arguments.get("@string/addPeriodEndDateKey");
    }

    public LocalDate getStringAddPeriodStartDateKey() {
        return (LocalDate) this.arguments.get("@string/addPeriodStartDateKey");
    }

    /**
     * Computes (startHash + 31) * 31 + endHash, using 0 for a null date and wrapping on int
     * overflow; with both dates null this is (0 + 31) * 31 + 0 = 961. Key presence is not hashed,
     * so instances differing only in presence share a hash.
     */
    @Override
    public int hashCode() {
        int startHash;
        int endHash;
        int result = 0;
        if (getStringAddPeriodStartDateKey() != null) {
            startHash = getStringAddPeriodStartDateKey().hashCode();
        } else {
            startHash = 0;
        }
        int partial = (startHash + 31) * 31;
        if (getStringAddPeriodEndDateKey() != null) {
            endHash = getStringAddPeriodEndDateKey().hashCode();
        } else {
            endHash = 0;
        }
        int sum = endHash + partial;
        if (sum != 0) {
            result = sum;
        }
        return result;
    }

    /**
     * Always writes both keys: an absent key becomes a null Serializable entry, a stored null goes
     * through putParcelable, and a non-null date through putSerializable, since LocalDate is
     * Serializable but not Parcelable.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("@string/addPeriodStartDateKey")) {
            LocalDate localDate = (LocalDate) this.arguments.get("@string/addPeriodStartDateKey");
            // Parcelable.class.cast returns null unchanged, so the null case takes this branch
            // without a ClassCastException.
            if (Parcelable.class.isAssignableFrom(LocalDate.class) || localDate == null) {
                bundle.putParcelable("@string/addPeriodStartDateKey", Parcelable.class.cast(localDate));
            } else if (Serializable.class.isAssignableFrom(LocalDate.class)) {
                bundle.putSerializable("@string/addPeriodStartDateKey", Serializable.class.cast(localDate));
            } else {
                throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            bundle.putSerializable("@string/addPeriodStartDateKey", null);
        }
        if (this.arguments.containsKey("@string/addPeriodEndDateKey")) {
            LocalDate localDate2 = (LocalDate) this.arguments.get("@string/addPeriodEndDateKey");
            if (Parcelable.class.isAssignableFrom(LocalDate.class) || localDate2 == null) {
                bundle.putParcelable("@string/addPeriodEndDateKey", Parcelable.class.cast(localDate2));
            } else if (Serializable.class.isAssignableFrom(LocalDate.class)) {
                bundle.putSerializable("@string/addPeriodEndDateKey", Serializable.class.cast(localDate2));
            } else {
                throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            bundle.putSerializable("@string/addPeriodEndDateKey", null);
        }
        return bundle;
    }

    /**
     * Chooses the same branch as toBundle for each key and passes the value and then the key to
     * the handle's d method; each call builds a new handle.
     */
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("@string/addPeriodStartDateKey")) {
            LocalDate localDate = (LocalDate) this.arguments.get("@string/addPeriodStartDateKey");
            if (Parcelable.class.isAssignableFrom(LocalDate.class) || localDate == null) {
                savedStateHandle.d(Parcelable.class.cast(localDate), "@string/addPeriodStartDateKey");
            } else if (Serializable.class.isAssignableFrom(LocalDate.class)) {
                savedStateHandle.d(Serializable.class.cast(localDate), "@string/addPeriodStartDateKey");
            } else {
                throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            savedStateHandle.d(null, "@string/addPeriodStartDateKey");
        }
        if (this.arguments.containsKey("@string/addPeriodEndDateKey")) {
            LocalDate localDate2 = (LocalDate) this.arguments.get("@string/addPeriodEndDateKey");
            if (Parcelable.class.isAssignableFrom(LocalDate.class) || localDate2 == null) {
                savedStateHandle.d(Parcelable.class.cast(localDate2), "@string/addPeriodEndDateKey");
            } else if (Serializable.class.isAssignableFrom(LocalDate.class)) {
                savedStateHandle.d(Serializable.class.cast(localDate2), "@string/addPeriodEndDateKey");
            } else {
                throw new UnsupportedOperationException(LocalDate.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            savedStateHandle.d(null, "@string/addPeriodEndDateKey");
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        // Goes through the getters, so an absent key and a stored null both print as null.
        return "AddPeriodFragmentArgs{StringAddPeriodStartDateKey=" + getStringAddPeriodStartDateKey() + ", StringAddPeriodEndDateKey=" + getStringAddPeriodEndDateKey() + "}";
    }

    /**
     * Copies the entries into a fresh map, so later changes to the source, such as more Builder
     * setter calls after build, do not reach this instance.
     */
    private AddPeriodFragmentArgs(HashMap hashMap) {
        HashMap hashMap2 = new HashMap();
        this.arguments = hashMap2;
        hashMap2.putAll(hashMap);
    }

    /**
     * Mutable staging map; the copying constructor starts from an existing instance's entries,
     * null-valued keys included, and build copies again, so one builder can yield several
     * independent instances.
     */
    public static final class Builder {
        private final HashMap arguments;

        public Builder(AddPeriodFragmentArgs addPeriodFragmentArgs) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.putAll(addPeriodFragmentArgs.arguments);
        }

        public AddPeriodFragmentArgs build() {
            return new AddPeriodFragmentArgs(this.arguments, null);
        }

        public LocalDate getStringAddPeriodEndDateKey() {
            return (LocalDate) this.arguments.get("@string/addPeriodEndDateKey");
        }

        public LocalDate getStringAddPeriodStartDateKey() {
            return (LocalDate) this.arguments.get("@string/addPeriodStartDateKey");
        }

        /**
         * Passing null still makes the key present, unlike never calling the setter; each setter
         * returns this for chaining.
         */
        public Builder setStringAddPeriodEndDateKey(LocalDate localDate) {
            this.arguments.put("@string/addPeriodEndDateKey", localDate);
            return this;
        }

        public Builder setStringAddPeriodStartDateKey(LocalDate localDate) {
            this.arguments.put("@string/addPeriodStartDateKey", localDate);
            return this;
        }

        /**
         * Starts with no keys, so a built instance reports null for both dates and toBundle writes
         * null entries for them.
         */
        public Builder() {
            this.arguments = new HashMap();
        }
    }
}
