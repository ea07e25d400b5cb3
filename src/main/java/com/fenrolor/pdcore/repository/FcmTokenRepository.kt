/*
 * Contract for storing this device's push messaging token.
 */
package com.fenrolor.pdcore.repository

interface FcmTokenRepository {
    fun saveFcmToken(token: String)
}
