package androidx.lifecycle

import Da.g_2

/**
 * Hands the scope, wrapped in a collector, to [source].
 */
class CollectSuspendLambda(val source: g_2<Any?>) : suspend (P_2<Any?>) -> Unit {

    /**
     * A new wrapper is created on every call, and nothing is cached between collections.
     */
    override suspend fun invoke(scope: P_2<Any?>) {
        source.d(o_2(scope))
    }
}
