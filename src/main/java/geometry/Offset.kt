package geometry

import base.ConnectivityChecker
import format.FloatFormat

class Offset(
    val packedValue: Long) {

    /**
     * Component-wise equality operator
     */
    override operator fun equals(other: Any?): Boolean {
        // Bitwise equality: 0.0f and -0.0f components make unequal offsets, and unspecified equals
        // itself although its components are NaN.
        return other is Offset &&
                equalsPacked(packedValue, other.packedValue)
    }

    /**
     * Returns a hash code based on the packed value of the offset.
     */
    override fun hashCode(): Int = packedValue.hashCode()

    /**
     * Returns a human-readable String based on the offset's components, such
     * as `Offset(0.0, 1.0)`
     */
    override fun toString(): String {
        return toDisplayString(packedValue)
    }

    companion object {

        /**
         * An offset with zero magnitude
         */
        @JvmField
        val zero: Long = ConnectivityChecker.packOffset(0.0f, 0.0f)

        /**
         * An offset with infinite x and y components.
         */
        @JvmField
        val infinite: Long = ConnectivityChecker.packOffset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)

        /**
         * Represents an unspecified [Offset] value, usually a replacement
         * for `null` when a primitive value is desired.
         */
        @JvmField
        val unspecified: Long = ConnectivityChecker.packOffset(Float.NaN, Float.NaN)

        /**
         * Copies the offset; a component whose bit in [mask] is clear
         * (1 for x, 2 for y) becomes 0.0f.
         */
        @JvmStatic
        fun copy(packedValue: Long, mask: Int): Long {
            // E.g. (3, 4) with mask 1 gives (3, 0). Mask 0 reads no component, so it returns zero
            // even for unspecified.
            return ConnectivityChecker.packOffset(
                if ((mask and 1) != 0) getDx(packedValue) else 0.0f,
                if ((mask and 2) != 0) getDy(packedValue) else 0.0f
            )
        }

        @JvmStatic
        fun equalsPacked(a: Long, b: Long): Boolean {
            return a == b
        }

        /**
         * Distance to the origin
         */
        @JvmStatic
        fun getDistance(packedValue: Long): Float {
            val dx = getDx(packedValue)
            val dy = getDy(packedValue)
            // Throws for unspecified via getDx. E.g. (3, 4) gives 5; components near
            // Float.MAX_VALUE square to infinity.
            return kotlin.math.sqrt(dy * dy + dx * dx)
        }

        /**
         * The x component, taken from the 32 most significant bits
         */
        @JvmStatic
        fun getDx(packedValue: Long): Float {
            // Only the exact bit pattern of unspecified is rejected; a NaN built any other way
            // passes and is returned.
            check(packedValue != unspecified) { "Offset is unspecified" }
            return Float.fromBits((packedValue shr 32).toInt())
        }

        /**
         * The y component, taken from the 32 least significant bits
         */
        @JvmStatic
        fun getDy(packedValue: Long): Float {
            check(packedValue != unspecified) { "Offset is unspecified" }
            return Float.fromBits((packedValue and 0xffffffffL).toInt())
        }

        /**
         * Binary subtraction operator for Offset.
         *
         * Subtracting an [Offset] from a [Offset] means to translate the offset
         * in the opposite direction by the other [Offset].
         */
        @JvmStatic
        fun minus(a: Long, b: Long): Long {
            // Either operand being unspecified throws; infinite minus infinite yields NaN
            // components.
            return ConnectivityChecker.packOffset(
                getDx(a) - getDx(b),
                getDy(a) - getDy(b)
            )
        }

        /**
         * Binary addition operator for Offset
         *
         * Adding an [Offset] to an [Offset] means to translate it by the other
         * [Offset].
         */
        @JvmStatic
        fun plus(a: Long, b: Long): Long {
            return ConnectivityChecker.packOffset(
                getDx(a) + getDx(b),
                getDy(a) + getDy(b)
            )
        }

        /**
         * Multiplication operator for Offset
         *
         * Multiplies each component of the [Offset] by the scalar [operand].
         */
        @JvmStatic
        fun times(operand: Float, a: Long): Long {
            // Scaling by 0 keeps -0.0f for negative components, so the result need not equal zero.
            return ConnectivityChecker.packOffset(getDx(a) * operand, getDy(a) * operand)
        }

        @JvmStatic
        fun toDisplayString(packedValue: Long): String {
            // getDx and getDy throw on unspecified, so that case is told apart before any
            // component is read.
            return if (ConnectivityChecker.isSpecifiedOffset(packedValue))
                "Offset(" + FloatFormat.format(getDx(packedValue)) + ", " +
                        FloatFormat.format(getDy(packedValue)) + ")"
            else
                "Offset.Unspecified"
        }
    }
}
