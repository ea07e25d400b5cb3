package app.analysis

/**
 * The last step of a generated hashCode: the running hash plus a field's hash, times the
 * multiplier, plus the last field.
 */
object HashCombiner {
    @JvmStatic
    fun combine(result: Int, hash: Int, multiplier: Int, last: Int): Int = (result + hash) * multiplier + last
}
