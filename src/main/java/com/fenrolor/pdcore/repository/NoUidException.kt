/*
 * Defines an IllegalStateException subtype whose message is passed in and stays reassignable.
 */
package com.fenrolor.pdcore.repository

class NoUidException(override var message: String) : IllegalStateException()
