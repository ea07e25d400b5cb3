/*
 * Holds a set of flags and a per-key map of allowed violations, copied into an insertion-ordered
 * map; EMPTY has neither.
 */
package app.policy

class ViolationPolicy(
    val flags: Set<Any>,
    allowedViolations: Map<String, Set<Any>>
) {

    val allowedViolations: LinkedHashMap<String, Set<Any>> =
        LinkedHashMap<String, Set<Any>>().apply { putAll(allowedViolations) }

    companion object {
        val EMPTY = ViolationPolicy(emptySet(), emptyMap())
    }
}
