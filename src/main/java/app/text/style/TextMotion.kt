/*
 * Describes text motion by an animated flag and a code, and equality and hashing use both. Only
 * the two named values print their names: Static is code 2 and not animated, and Animated is code
 * 1 and animated. Any other pair, such as TextMotion(true, 2), prints Invalid.
 */
package app.text.style

class TextMotion(val animated: Boolean, val code: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMotion) return false

        return if (code == other.code) {
            animated == other.animated
        } else false
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + animated.hashCode()
        return result
    }

    override fun toString(): String {
        return when {
            this == Static -> "TextMotion.Static"
            this == Animated -> "TextMotion.Animated"
            else -> "Invalid"
        }
    }

    companion object {
        val Static = TextMotion(false, 2)
        val Animated = TextMotion(true, 1)
    }
}
