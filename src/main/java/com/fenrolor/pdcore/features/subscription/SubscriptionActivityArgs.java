/*
 * Navigation arguments for the subscription screen, kept as a map with one required non-null
 * string under the key "@string/subscriptionActivitySourceKey". Instances come from the Builder,
 * from a Bundle or SavedStateHandle through the static readers, or from a copied map, and toBundle
 * and toSavedStateHandle write the value back under the same key. Each entry point that takes the
 * value rejects null with IllegalArgumentException, and the map is copied at every hand-off, so no
 * two objects share one.
 */
package com.fenrolor.pdcore.features.subscription;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;


import java.util.HashMap;

public class SubscriptionActivityArgs implements androidx.navigation.NavArgs {
    /**
     * Read through a String cast; an absent key reads as null.
     */
    private final HashMap arguments;

    public static final class Builder {
        private final HashMap arguments;

        /**
         * Copies the existing args' map, so edits on this builder leave that args object
         * unchanged.
         */
        public Builder(SubscriptionActivityArgs args) {
            this.arguments = new HashMap();
            this.arguments.putAll(args.arguments);
        }

        /**
         * Starts from the required value; null throws before anything is stored.
         */
        public Builder(String str) {
            this.arguments = new HashMap();
            if (str == null) {
                throw new IllegalArgumentException("Argument \"@string/subscriptionActivitySourceKey\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("@string/subscriptionActivitySourceKey", str);
        }

        /**
         * The constructor copies the map again, so later setter calls don't change an args object
         * already built.
         */
        public SubscriptionActivityArgs build() {
            return new SubscriptionActivityArgs(this.arguments);
        }

        public String getStringSubscriptionActivitySourceKey() {
            return (String) this.arguments.get("@string/subscriptionActivitySourceKey");
        }

        public Builder setStringSubscriptionActivitySourceKey(String subscriptionActivitySourceKey) {
            if (subscriptionActivitySourceKey == null) {
                throw new IllegalArgumentException("Argument \"@string/subscriptionActivitySourceKey\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("@string/subscriptionActivitySourceKey", subscriptionActivitySourceKey);
            return this;
        }
    }

    /**
     * Copies the given map; the second parameter is not read.
     */
    public SubscriptionActivityArgs(HashMap hashMap, ArgsConstructorMarker argsConstructorMarker) {
        this(hashMap);
    }

    /**
     * Starts empty; only the two static readers call it, and each stores the key or throws before
     * returning.
     */
    private SubscriptionActivityArgs() {
        this.arguments = new HashMap();
    }

    private SubscriptionActivityArgs(HashMap hashMap) {
        this.arguments = new HashMap();
        this.arguments.putAll(hashMap);
    }

    /**
     * An absent key throws the "missing" error, a key holding null throws the "non-null" error,
     * and otherwise the string is copied. Example: a Bundle with the key set to "settings" yields
     * args whose getter returns "settings".
     */
    public static SubscriptionActivityArgs fromBundle(Bundle bundle) {
        SubscriptionActivityArgs subscriptionActivityArgs = new SubscriptionActivityArgs();
        if (bundle.containsKey("@string/subscriptionActivitySourceKey")) {
            String string = bundle.getString("@string/subscriptionActivitySourceKey");
            if (string != null) {
                subscriptionActivityArgs.arguments.put("@string/subscriptionActivitySourceKey", string);
                return subscriptionActivityArgs;
            }
            throw new IllegalArgumentException("Argument \"@string/subscriptionActivitySourceKey\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"@string/subscriptionActivitySourceKey\" is missing and does not have an android:defaultValue");
    }

    /**
     * Same checks and errors as fromBundle, reading from a SavedStateHandle instead.
     */
    public static SubscriptionActivityArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        SubscriptionActivityArgs subscriptionActivityArgs = new SubscriptionActivityArgs();
        if (savedStateHandle.contains("@string/subscriptionActivitySourceKey")) {
            String str = (String) savedStateHandle.get("@string/subscriptionActivitySourceKey");
            if (str != null) {
                subscriptionActivityArgs.arguments.put("@string/subscriptionActivitySourceKey", str);
                return subscriptionActivityArgs;
            }
            throw new IllegalArgumentException("Argument \"@string/subscriptionActivitySourceKey\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"@string/subscriptionActivitySourceKey\" is missing and does not have an android:defaultValue");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SubscriptionActivityArgs subscriptionActivityArgs = (SubscriptionActivityArgs) obj;
        // Key presence must match first; after that the values are compared, with null equal only
        // to null.
        if (this.arguments.containsKey("@string/subscriptionActivitySourceKey") != subscriptionActivityArgs.arguments.containsKey("@string/subscriptionActivitySourceKey")) {
            return false;
        }
        if (getStringSubscriptionActivitySourceKey() != null) {
            return getStringSubscriptionActivitySourceKey().equals(subscriptionActivityArgs.getStringSubscriptionActivitySourceKey());
        }
        return subscriptionActivityArgs.getStringSubscriptionActivitySourceKey() == null;
    }

    public String getStringSubscriptionActivitySourceKey() {
        return (String) this.arguments.get("@string/subscriptionActivitySourceKey");
    }

    @Override
    public int hashCode() {
        // Example: with no value the hash is 31; with a value it is 31 plus that string's
        // hashCode, so equal args give equal hashes.
        return 31 + (getStringSubscriptionActivitySourceKey() != null ? getStringSubscriptionActivitySourceKey().hashCode() : 0);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // An absent key leaves the bundle without it rather than writing null, which fromBundle
        // would then report as missing.
        if (this.arguments.containsKey("@string/subscriptionActivitySourceKey")) {
            bundle.putString("@string/subscriptionActivitySourceKey", (String) this.arguments.get("@string/subscriptionActivitySourceKey"));
        }
        return bundle;
    }

    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        // Same omission rule as toBundle.
        if (this.arguments.containsKey("@string/subscriptionActivitySourceKey")) {
            savedStateHandle.set("@string/subscriptionActivitySourceKey", (String) this.arguments.get("@string/subscriptionActivitySourceKey"));
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        return "SubscriptionActivityArgs{StringSubscriptionActivitySourceKey=" + getStringSubscriptionActivitySourceKey() + "}";
    }
}
