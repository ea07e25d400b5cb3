/*
 * A Brush built from a color value and an alpha, with Color2.Unspecified as its fallback id.
 * Equality and hashing use both fields. Alpha is compared with compareTo, so two NaN alphas count
 * as equal.
 */
package app.text.style

import app.graphics.BrushColor
import app.graphics.Color2

class BrushStyle(
    override val value: BrushColor,
    override val alpha: Float
) : Brush {

    override val fallbackId: Long
        get() = Color2.Unspecified

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false
        if (value != other.value) return false
        return alpha.compareTo(other.alpha) == 0
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$value, alpha=$alpha)"
    }
}
