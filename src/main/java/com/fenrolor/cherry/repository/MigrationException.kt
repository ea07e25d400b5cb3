package com.fenrolor.cherry.repository

/**
 * A user of the old app can't be carried over the way the stored old state asks for.
 */
class MigrationException(message: String) : RuntimeException(message)
