/*
 * Stores a single passcode encrypted under an Android keystore key, keeping the ciphertext and its
 * IV in the injected SharedPreferences. On construction, if no passcode is found, it copies one
 * from the legacy EncryptedSharedPreferences file into the new store. savePasscode creates the key
 * before encrypting, hasPasscode needs the key and both stored strings, and isPasscodeValid
 * decrypts the stored value and compares it. updatePasscode checks the old passcode against the
 * stored one before it removes anything and saves the new one.
 */
package com.fenrolor.pdcore.repository

import timber.log.Timber
import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.fenrolor.pdcore.utils.Encryption.Companion.decrypt
import com.fenrolor.pdcore.utils.Encryption.Companion.encrypt
import com.fenrolor.pdcore.utils.Encryption.Companion.existsKeyStoreKey
import com.fenrolor.pdcore.utils.Encryption.Companion.generateSecretKey
import com.fenrolor.pdcore.utils.Encryption.Companion.removeKeyStoreKey
import com.fenrolor.pdcore.utils.Encryption.EncryptedData

internal class PasscodeLockRepositoryImpl(
    private val firestoreService: FirestoreService,
    private val prefs: SharedPreferences,
    private val context: Context
) : PasscodeLockRepository {

  /**
   * Runs on every construction; once a passcode exists, the legacy file is not opened again.
   */
  init {
    if (!hasPasscode()) {
      // Try to migrate legacy passcode from
      // encrypted shared prefs to the android key store
      tryToMigrateLegacyPasscodeToKeyStore()
    }
  }

  /**
   * The alias and key parameters must match those used to write the legacy file, or its values
   * cannot be decrypted; any exception thrown here is caught by the caller.
   */
  private fun getLegacyEncryptedPrefs(context: Context): EncryptedSharedPreferences {
    val key = MasterKeys.getOrCreate(
        KeyGenParameterSpec.Builder(
            "_androidx_security_master_key_",
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()
    )
    return EncryptedSharedPreferences.create(
        LEGACY_ENCRYPTED_SHARED_PREFS_NAME, key, context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    ) as EncryptedSharedPreferences
  }

  /**
   * Saves into the keystore first and deletes the legacy entry only afterwards, so an exception
   * from savePasscode leaves the legacy copy in place for the next attempt. Every exception is
   * logged and swallowed, so a failed migration never stops construction.
   */
  private fun tryToMigrateLegacyPasscodeToKeyStore() {
    try {
      val encryptedSP = getLegacyEncryptedPrefs(context)
      val passcode = encryptedSP.getString(LEGACY_ENCRYPTED_SHARED_PREFS_PASS_CODE_KEY, null)
      if (passcode != null) {
        savePasscode(passcode)
        encryptedSP.edit().apply {
          remove(LEGACY_ENCRYPTED_SHARED_PREFS_PASS_CODE_KEY)
          apply()
        }
        Timber.d("Passcode: Encrypted shared preferences migrated!")
      }
    } catch (e: Exception) {
      Timber.w("Passcode: Can't open encrypted shared preferences!")
    }
  }

  private fun userId(): String = firestoreService.uid()

  /**
   * All three must be present; a key without stored data, or data without the key, counts as no
   * passcode.
   */
  override fun hasPasscode(): Boolean {
    return existsKeyStoreKey(PASSCODE_KEY_ALIAS) &&
        prefs.contains(PASSCODE_DATA_KEY) &&
        prefs.contains(PASSCODE_IV_KEY)
  }

  override fun isPasscodeValid(passcode: String): Boolean {
    // Missing values become empty strings rather than null before they are handed to decrypt.
    val encryptionIV = prefs.getString(PASSCODE_IV_KEY, null).orEmpty()
    val encryptedPasscode = prefs.getString(PASSCODE_DATA_KEY, null).orEmpty()
    val decryptedPasscode = decrypt(EncryptedData(iv = encryptionIV, data = encryptedPasscode),
        PASSCODE_KEY_ALIAS)
    return passcode == decryptedPasscode
  }

  /**
   * apply() updates the in-memory preferences at once and writes them to disk in the background.
   */
  override fun removePasscode() {
    removeKeyStoreKey(PASSCODE_KEY_ALIAS)
    prefs.edit().apply {
      remove(PASSCODE_DATA_KEY)
      remove(PASSCODE_IV_KEY)
      apply()
    }
  }

  override fun savePasscode(passcode: String) {
    // The key must exist before encrypt looks it up under the same alias; it is created with the
    // passcode and the current user id as arguments.
    generateSecretKey(PASSCODE_KEY_ALIAS, passcode, userId())

    val encryptedPasscode = encrypt(passcode, PASSCODE_KEY_ALIAS)
    // Data and IV go into one edit so they are stored as a matching pair.
    prefs.edit().apply {
      putString(PASSCODE_DATA_KEY, encryptedPasscode.data)
      putString(PASSCODE_IV_KEY, encryptedPasscode.iv)
      apply()
    }
  }

  /**
   * Returns false and changes nothing when the old passcode does not match; otherwise the old key
   * and data are removed before a new key is made for the new passcode.
   */
  override fun updatePasscode(oldPasscode: String, newPasscode: String): Boolean {
    return if (isPasscodeValid(oldPasscode)) {
      removePasscode()
      savePasscode(newPasscode)
      true
    } else {
      false
    }
  }

  companion object {
    private const val LEGACY_ENCRYPTED_SHARED_PREFS_NAME = "secretSharedPreferences"
    const val PASSCODE_KEY_ALIAS: String = "PassCodeKey"
    const val PASSCODE_DATA_KEY = "PassCodeData"
    const val PASSCODE_IV_KEY = "PassCodeIV"
    const val LEGACY_ENCRYPTED_SHARED_PREFS_PASS_CODE_KEY = "PASS_CODE_KEY"
  }
}
