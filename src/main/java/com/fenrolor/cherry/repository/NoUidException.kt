/*
 * Thrown with a caller-supplied message that overrides the inherited exception message.
 */
package com.fenrolor.cherry.repository

class NoUidException(override val message: String) : IllegalStateException()
