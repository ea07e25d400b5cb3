/*
 * Three encryption states for user data: unknown, encrypted, not encrypted.
 */
package com.fenrolor.pdcore.repository

sealed class EncryptionStatus {
    object Unknown : EncryptionStatus()
    object Encrypted : EncryptionStatus()
    object NotEncrypted : EncryptionStatus()
}
