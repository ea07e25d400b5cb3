/*
 * Returns the stored context for any scope and parameters, cast to Application when kind is 0.
 */
package app.di2

import android.app.Application
import android.content.Context

class ContextProviderLambda(
    private val context: Context,
    private val kind: Int
) : (nb.a_2, kb.a_2) -> Any {
    override fun invoke(scope: nb.a_2, params: kb.a_2): Any {
        return if (kind == 0) context as Application else context
    }
}
