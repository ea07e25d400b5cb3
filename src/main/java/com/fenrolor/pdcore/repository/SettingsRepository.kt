/*
 * Declares the settings store for onboarding data, encryption state, the user data document and
 * account deletion. Reads are LiveData streams and writes are suspend calls. The deletion flag can
 * be read, waited on and then cleared.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.OnboardingUserConfiguration
import com.fenrolor.pdcore.repository.model.UserData

interface SettingsRepository {
    suspend fun deleteAllData()
    suspend fun hasOnboardingData(): Boolean
    fun getOnboardingUserConfiguration(): LiveData<OnboardingUserConfiguration?>
    suspend fun setEncryptionFlag(value: Boolean)
    fun getIsEncrypted(): LiveData<Boolean?>
    fun getEncryptionFlag(): LiveData<Boolean?>
    fun getUserData(): LiveData<UserData?>
    fun getEncryptionStatus(): LiveData<EncryptionStatus>
    fun deleteEncryptionKey()
    fun getDeletionFlag(): LiveData<Boolean?>

    /**
     * Suspends until the deletion-flag document holds data, and throws if the document listener
     * reports an error.
     */
    suspend fun waitForDeleteFlagToBeSet()
    suspend fun clearDeletionFlag()
    suspend fun storeEncryptedUserId()
    suspend fun deleteEncryptedUserId()
    /**
     * Unlike deleteAllData, this deletes only the listed categories.
     */
    suspend fun deleteSpecificCategories(categories: List<DeleteInstructions.Category>)
}
