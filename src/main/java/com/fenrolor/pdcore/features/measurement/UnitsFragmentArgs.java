/*
 * Stores the units screen's single boolean navigation argument in a map under one string key, and
 * converts it to and from a Bundle or a SavedStateHandle. Every reader and writer falls back to
 * true when the key is absent. For example, fromBundle on an empty bundle yields args whose getter
 * returns true. Builder fills a separate map, and build hands it to the public constructor, which
 * copies it. equals, hashCode and toString all go through the getter.
 */
package com.fenrolor.pdcore.features.measurement;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;

import app.util2.MiscHelpers;

import java.util.HashMap;

import Z1.h_2;

public class UnitsFragmentArgs implements h_2 {
    /**
     * Each instance owns its own map. Entries are copied in, never shared.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The marker parameter is ignored (build passes null). It only gives this constructor a
     * signature distinct from the private map-taking one.
     */
    public UnitsFragmentArgs(HashMap argumentsMap, UnitsFragmentArgsConstructorMarker marker) {
        this(argumentsMap);
    }

    private UnitsFragmentArgs() {
    }

    private UnitsFragmentArgs(HashMap hashMap) {
        // Copying means later puts on a Builder's map do not change args that were already built.
        arguments.putAll(hashMap);
    }

    public static UnitsFragmentArgs fromBundle(Bundle bundle) {
        UnitsFragmentArgs args = new UnitsFragmentArgs();
        // When the helper reports the key, its stored boolean is copied. Otherwise the default
        // true is stored, so the result always holds the key.
        if (MiscHelpers.bundleHasKey(UnitsFragmentArgs.class, bundle, "@string/unitsFragmentHideDistanceAndVolumeKey")) {
            boolean z = bundle.getBoolean("@string/unitsFragmentHideDistanceAndVolumeKey");
            args.arguments.put("@string/unitsFragmentHideDistanceAndVolumeKey", Boolean.valueOf(z));
        } else {
            args.arguments.put("@string/unitsFragmentHideDistanceAndVolumeKey", Boolean.TRUE);
        }
        return args;
    }

    public static UnitsFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        UnitsFragmentArgs args = new UnitsFragmentArgs();
        if (savedStateHandle.contains("@string/unitsFragmentHideDistanceAndVolumeKey")) {
            Boolean bool = (Boolean) savedStateHandle.get("@string/unitsFragmentHideDistanceAndVolumeKey");
            // The discarded unboxing makes a null stored value fail here with
            // NullPointerException, instead of later in the getter.
            bool.booleanValue();
            args.arguments.put("@string/unitsFragmentHideDistanceAndVolumeKey", bool);
        } else {
            args.arguments.put("@string/unitsFragmentHideDistanceAndVolumeKey", Boolean.TRUE);
        }
        return args;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UnitsFragmentArgs args = (UnitsFragmentArgs) obj;
        // Both objects must have the key or both lack it, and their getter values must match. For
        // example, fromBundle of an empty bundle equals new
        // Builder().setStringUnitsFragmentHideDistanceAndVolumeKey(true).build().
        return arguments.containsKey("@string/unitsFragmentHideDistanceAndVolumeKey") == args.arguments.containsKey("@string/unitsFragmentHideDistanceAndVolumeKey") && getStringUnitsFragmentHideDistanceAndVolumeKey() == args.getStringUnitsFragmentHideDistanceAndVolumeKey();
    }

    public boolean getStringUnitsFragmentHideDistanceAndVolumeKey() {
        // Unboxes the stored value directly, so the key must be present. Args built from a Builder
        // need the setter called first.
        return ((Boolean) arguments.get("@string/unitsFragmentHideDistanceAndVolumeKey")).booleanValue();
    }

    @Override
    public int hashCode() {
        // Gives 32 for true and 31 for false. Objects that are equal share the getter value, so
        // they also share a hash.
        return 31 + (getStringUnitsFragmentHideDistanceAndVolumeKey() ? 1 : 0);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Writes the stored value, or true when it is missing, so the key is always written. A
        // fromBundle round trip therefore gives an equal object.
        if (arguments.containsKey("@string/unitsFragmentHideDistanceAndVolumeKey")) {
            bundle.putBoolean("@string/unitsFragmentHideDistanceAndVolumeKey", ((Boolean) arguments.get("@string/unitsFragmentHideDistanceAndVolumeKey")).booleanValue());
        } else {
            bundle.putBoolean("@string/unitsFragmentHideDistanceAndVolumeKey", true);
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        // Follows the same default-to-true rule as toBundle, so the handle always receives the
        // key.
        if (arguments.containsKey("@string/unitsFragmentHideDistanceAndVolumeKey")) {
            Boolean bool = (Boolean) arguments.get("@string/unitsFragmentHideDistanceAndVolumeKey");
            bool.booleanValue();
            savedStateHandle.d(bool, "@string/unitsFragmentHideDistanceAndVolumeKey");
        } else {
            savedStateHandle.d(Boolean.TRUE, "@string/unitsFragmentHideDistanceAndVolumeKey");
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        return "UnitsFragmentArgs{StringUnitsFragmentHideDistanceAndVolumeKey=" + getStringUnitsFragmentHideDistanceAndVolumeKey() + "}";
    }

    /**
     * A mutable staging map. The no-arg constructor starts with no entry at all and applies no
     * default.
     */
    public static final class Builder {
        private final HashMap arguments;

        public Builder(UnitsFragmentArgs args) {
            // Copies the existing args' entries, so edits made through the builder leave the
            // source args unchanged.
            HashMap hashMap = new HashMap();
            arguments = hashMap;
            hashMap.putAll(args.arguments);
        }

        public Builder() {
            arguments = new HashMap();
        }

        public UnitsFragmentArgs build() {
            // The constructor copies the map, so the builder can keep being changed and build
            // again without affecting earlier results.
            return new UnitsFragmentArgs(arguments, null);
        }

        public boolean getStringUnitsFragmentHideDistanceAndVolumeKey() {
            // Like the args getter, this throws if the key was never set or copied in.
            return ((Boolean) arguments.get("@string/unitsFragmentHideDistanceAndVolumeKey")).booleanValue();
        }

        public Builder setStringUnitsFragmentHideDistanceAndVolumeKey(boolean z) {
            arguments.put("@string/unitsFragmentHideDistanceAndVolumeKey", Boolean.valueOf(z));
            // Returns this so setter calls can be chained before build.
            return this;
        }
    }
}
