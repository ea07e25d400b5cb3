/*
 * Reads values from a ScrollHost on demand, chosen by mode: the first or second value's current()
 * as a Float, or a Boolean from canScroll.
 */
package app.analysis

import kotlin.jvm.internal.Lambda

class ScrollMetricLambda(
    public val owner: ScrollHost,
    public val mode: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Mode 2 checks that first is above zero; any other mode checks that first is below second, so
     * 0 and 100 give true.
     */
    fun canScroll(): Boolean = when (mode) {
        2 -> owner.first.current() > 0
        else -> owner.first.current() < owner.second.current()
    }

    override fun invoke(): Any? = when (mode) {
        0 -> owner.first.current().toFloat() as Any
        1 -> owner.second.current().toFloat() as Any
        2 -> canScroll() as Any
        else -> canScroll() as Any
    }
}
