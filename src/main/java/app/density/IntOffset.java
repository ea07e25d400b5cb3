/*
 * Wraps a long that packs two ints and gives it value equality, hashing and a readable form.
 */
package app.density;

import androidx.datastore.preferences.protobuf.e0_2;

import constraints.ConstraintBinder;

import v7.CredentialsNavigator;

public final class IntOffset {
    public static final CredentialsNavigator Zero = new CredentialsNavigator();
    public static final long zeroPacked = ConstraintBinder.pack(0, 0);
    public final long packedValue;

    public IntOffset(long packedValue) {
        this.packedValue = packedValue;
    }

    /**
     * Compares the raw packed longs directly, so no wrapper object is needed.
     */
    public static final boolean equalsPacked(long first, long second) {
        return first == second;
    }

    public static String packedToString(long packed) {
        StringBuilder sb = new StringBuilder("(");
        // The high 32 bits are printed first and the low 32 bits second, each cast to a signed
        // int; (3L << 32) | 5 prints 3, then 5.
        return e0_2.k(sb.append((int) (packed >> 32)).append(", "), (int) (packed & 4294967295L), ')');
    }

    public final boolean equals(Object obj) {
        return (obj instanceof IntOffset) && this.packedValue == ((IntOffset) obj).packedValue;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return packedToString(this.packedValue);
    }
}
