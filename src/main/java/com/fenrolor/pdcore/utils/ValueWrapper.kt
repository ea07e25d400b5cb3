package com.fenrolor.pdcore.utils

/**
 * Wraps a value to prevent its multiple consumption.
 */
class ValueWrapper<out T>(private val value: T) {
    private var isConsumed = false
    /**
     * Returns value on the first call only; every later call gets null.
     */
    fun get(): T? {
        if (isConsumed) return null
        isConsumed = true
        return value
    }
}
