/*
 * Converts between sp and dp through two paired lookup tables, passing each direction to
 * CredentialsNavigator.convert with the source and target tables swapped. Equality, hashing and
 * text output use the arrays' contents rather than their references.
 */
package fontscale

import v7.CredentialsNavigator

public class FontScaleConverter(
    public val fromSpValues: FloatArray,
    public val toDpValues: FloatArray
) : FloatConverter {
    init {
        // Rejects arrays of different sizes, such as 3 and 4, and empty arrays, where both sizes
        // are 0.
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    public override fun convertDpToSp(dp: Float): Float =
        CredentialsNavigator.convert(dp, toDpValues, fromSpValues)

    public override fun convertSpToDp(sp: Float): Float =
        CredentialsNavigator.convert(sp, fromSpValues, toDpValues)

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        if (!fromSpValues.contentEquals(other.fromSpValues)) return false
        if (!toDpValues.contentEquals(other.toDpValues)) return false
        return true
    }

    public override fun hashCode(): Int {
        // Only the first array's hash is multiplied by 31 before the second is added, so equal
        // contents always give equal hashes.
        var result = 31 * fromSpValues.contentHashCode()
        result += toDpValues.contentHashCode()
        return result
    }

    public override fun toString(): String {
        return "FontScaleConverter" +
                "{fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                "}"
    }
}
