/*
 * Wraps a packed pair of ints as a size value, comparing and hashing by the raw long.
 */
package app.density;

import v7.CredentialsNavigator;

public final class IntSize {
    public static final CredentialsNavigator Zero = new CredentialsNavigator();
    public final long packedValue;

    public IntSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean equalsPacked(long first, long second) {
        return first == second;
    }

    public static String packedToString(long packed) {
        // The high 32 bits print first and the low 32 second, each read as a signed int, so (3L <<
        // 32) | 5 prints "3 x 5".
        return ((int) (packed >> 32)) + " x " + ((int) (packed & 4294967295L));
    }

    public final boolean equals(Object obj) {
        return (obj instanceof IntSize) && this.packedValue == ((IntSize) obj).packedValue;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return packedToString(this.packedValue);
    }
}
