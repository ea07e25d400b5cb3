package geometry

import format.FloatFormat
import packing.GeometryPacking

/**
 * Nothing here is per-instance; every member works on a packed Long with x in the high 32 bits and
 * y in the low 32 bits.
 */
abstract class CornerRadius {

    companion object {
        /**
         * Sets both radii to 0.0f
         */
        @JvmField
        val zero: Long = GeometryPacking.packCornerRadius(0.0f, 0.0f)

        /**
         * Whether two packed corner radii are equal
         */
        @JvmStatic
        fun equalsPacked(packedValue: Long, other: Long): Boolean {
            // Compares raw bits, so 0.0f and -0.0f radii differ, while identical NaN bit patterns
            // match.
            return packedValue == other
        }

        /**
         * The radius value on the horizontal axis. This property
         * is obtained from the 32 most significant bits of the underlying
         * 64 bits of the signature
         */
        @JvmStatic
        fun getRadiusX(packedValue: Long): Float {
            // toInt keeps only the low 32 bits, so the sign extension from shr does not leak into
            // the result.
            return Float.fromBits((packedValue shr 32).toInt())
        }

        /**
         * The radius value on the vertical axis. This property
         * is obtained from the 32 least significant bits of the underlying
         * 64 bits of the signature
         */
        @JvmStatic
        fun getRadiusY(packedValue: Long): Float {
            return Float.fromBits((packedValue and 0xffffffffL).toInt())
        }

        @JvmStatic
        fun toDisplayString(packedValue: Long): String {
            // Equal radii print as circular with one value; a NaN radius never equals itself, so
            // it prints as elliptical.
            return if (getRadiusX(packedValue) == getRadiusY(packedValue))
                "CornerRadius.circular(" + FloatFormat.format(getRadiusX(packedValue)) + ")"
            else
                "CornerRadius.elliptical(" + FloatFormat.format(getRadiusX(packedValue)) + ", " +
                        FloatFormat.format(getRadiusY(packedValue)) + ")"
        }
    }
}
