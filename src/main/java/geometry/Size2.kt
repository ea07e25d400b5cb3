package geometry

import format.FloatFormat
import packing.GeometryPacking

class Size2(
    val packedValue: Long) {

    /**
     * Raw bit comparison, the same as equalsPacked, so -0.0f and 0.0f sizes differ.
     */
    override fun equals(other: Any?): Boolean {
        var z1 = false
        if (other is Size2) {
            if (this.packedValue == other.packedValue) {
                z1 = true;
            }
        }
        return z1
    }

    override fun hashCode(): Int {
        return packedValue.hashCode()
    }

    /**
     * Returns a human-readable string representation of this size.
     *
     * The string representation is `Size(w, h)` with the formatted width
     * and height, or `Size.Unspecified` if this is [unspecified].
     */
    override fun toString(): String {
        return toDisplayString(packedValue)
    }

    companion object {
        /**
         * A width and height of zero
         */
        @JvmField
        val zero: Long = GeometryPacking.packSize(0.0f, 0.0f)

        /**
         * Represents an unspecified [Size2] value, usually a replacement
         * for `null` when a primitive value is desired.
         */
        @JvmField
        val unspecified: Long = GeometryPacking.packSize(Float.NaN, Float.NaN)

        /**
         * Checks to see if the lhs size is equal in dimensions to the rhs
         */
        @JvmStatic
        fun equalsPacked(packedValue: Long, other: Long): Boolean {
            return packedValue == other
        }

        /**
         * The vertical extent of this size. This property
         * is obtained from the 32 least significant bits of
         * the underlying 64 bits of the signature
         */
        @JvmStatic
        fun getHeight(packedValue: Long): Float {
            // Throws only for the exact unspecified pattern; other NaN heights pass through.
            check(packedValue != unspecified) { "Size is unspecified" }
            return Float.fromBits((packedValue and 0xffffffffL).toInt())
        }

        /**
         * The lesser of the width and the height
         */
        @JvmStatic
        fun getMinDimension(packedValue: Long): Float {
            // Uses magnitudes, so negative extents count; e.g. (-3, 2) gives 2. Throws for
            // unspecified.
            return Math.min(Math.abs(getWidth(packedValue)), Math.abs(getHeight(packedValue)))
        }

        /**
         * The horizontal extent of this size. This property
         * is obtained from the 32 most significant bits of
         * the underlying 64 bits of the signature
         */
        @JvmStatic
        fun getWidth(packedValue: Long): Float {
            check(packedValue != unspecified) { "Size is unspecified" }
            return Float.fromBits((packedValue shr 32).toInt())
        }

        /**
         * `true` if either the width or height is less than or equal to `0.0`
         */
        @JvmStatic
        fun isEmpty(packedValue: Long): Boolean {
            // A NaN component compares false, so on its own it does not make the size empty;
            // unspecified throws instead of reporting empty.
            return getWidth(packedValue) <= 0.0f || Size2.getHeight(packedValue) <= 0.0f
        }

        @JvmStatic
        fun toDisplayString(packedValue: Long): String {
            // Tested first because getWidth and getHeight throw on unspecified.
            return if (packedValue != unspecified)
                "Size(" + FloatFormat.format(getWidth(packedValue)) + ", " +
                        FloatFormat.format(getHeight(packedValue)) + ")"
            else
                "Size.Unspecified"
        }
    }
}
