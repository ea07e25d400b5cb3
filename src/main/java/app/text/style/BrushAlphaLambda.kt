/*
 * Returns the brush's alpha for kind 0 and the brush itself for any other kind.
 */
package app.text.style

import kotlin.jvm.internal.Lambda

class BrushAlphaLambda(
    private val target: Brush,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> target.alpha
            else -> target
        }
    }
}
