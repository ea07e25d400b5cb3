/*
 * Derives AES keys from a password with PBKDF2, stores them in the platform key store under an
 * alias, and uses them for AES/CBC encryption with Base64 text output. generateSecretKey must run
 * for an alias before encrypt or decrypt, since both load the key by alias on every call. encrypt
 * returns its IV with the ciphertext in EncryptedData, and decrypt needs that same pair back.
 */
package com.fenrolor.pdcore.utils

import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import android.util.Base64
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.Security
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException
import java.security.spec.InvalidKeySpecException
import java.util.Collections
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.ShortBufferException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.ceil
import timber.log.Timber

class Encryption {

    /**
     * Both fields are Base64; each encryption gets its own IV, so the IV must be stored with the
     * data it belongs to.
     */
    data class EncryptedData(val iv: String, val data: String)

    companion object {

        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        /**
         * Resolves to AES/CBC/PKCS7Padding, matching the block mode and padding that
         * generateSecretKey restricts the stored key to.
         */
        private const val ALGORITHM = KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7
        private const val SECRET_KEY_ALGORITHM = "PBKDF2WithHmacSHA256"

        init {
            // Without Android's key store (the JVM under Robolectric) the keys are held in memory.
            if (Security.getProvider(ANDROID_KEY_STORE) == null) Security.addProvider(InMemoryKeyStoreProvider())
        }


        /**
         * Imports a key derived from the password instead of a random one, so the same password
         * and salt always rebuild the same key. setEntry replaces any entry already under the
         * alias, and the protection limits the key to encrypt and decrypt in CBC with PKCS7
         * padding.
         */
        @JvmStatic
        fun generateSecretKey(keyAlias: String, password: String, salt: String) {
            val secretKey = getSecretKeyFromPassword(password, salt)
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyStore.load(null)
            keyStore.setEntry(keyAlias,
                    KeyStore.SecretKeyEntry(secretKey),
                    KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .build())
        }

        /**
         * A null alias deletes every entry in the key store, and any other alias deletes only that
         * entry. A KeyStoreException is logged and not rethrown, so callers get no failure signal.
         */
        fun removeKeyStoreKey(keyAlias: String?) {
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyStore.load(null)
            try {
                if (keyAlias == null) {
                    Collections.list(keyStore.aliases()).forEach {
                        keyStore.deleteEntry(it)
                    }
                } else {
                    keyStore.deleteEntry(keyAlias)
                }
                keyStore.load(null)
            } catch (e: KeyStoreException) {
                Timber.e("Error while trying to remove key with alias: $keyAlias")
            }
        }

        /**
         * The entry is read with no protection parameter and cast to a secret-key entry, so an
         * alias that is absent or holds another entry type makes the cast throw.
         */
        @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class, CertificateException::class)
        fun getSecretKeyFromKeyStore(keyAlias: String): SecretKey {
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyStore.load(null)
            return (keyStore.getEntry(keyAlias, null) as KeyStore.SecretKeyEntry).secretKey
        }

        fun existsKeyStoreKey(keyAlias: String): Boolean {
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
            keyStore.load(null)
            return Collections.list(keyStore.aliases()).contains(keyAlias)
        }

        /**
         * PBKDF2 with HMAC-SHA256, 65536 iterations and a 256-bit output. The salt is taken as its
         * UTF-8 bytes, and the derived bytes are rewrapped as an AES key.
         */
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun getSecretKeyFromPassword(password: String, salt: String): SecretKey {
            val secretKeyFactory = SecretKeyFactory.getInstance(SECRET_KEY_ALGORITHM)
            val keySpec = PBEKeySpec(password.toCharArray(), salt.toByteArray(Charsets.UTF_8), 65536, 256)
            val pbeKeySpec = secretKeyFactory.generateSecret(keySpec).encoded
            return SecretKeySpec(pbeKeySpec, KeyProperties.KEY_ALGORITHM_AES)
        }

        /**
         * Computes PBKDF2-HMAC-SHA256 by hand on raw bytes, with the same 65536 iterations and
         * 32-byte output as getSecretKeyFromPassword. Each block MACs the salt plus a 4-byte
         * big-endian block counter, then chains the MAC 65535 more times and XORs each result into
         * T.
         */
        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, ShortBufferException::class)
        private fun generateSecretKeyForLegacyAPIs(password: ByteArray, salt: ByteArray): ByteArray {
            val derivedKeyLength = 32
            val signingKey = SecretKeySpec(password, "HmacSHA256")
            val mac = Mac.getInstance("HmacSHA256")
            mac.init(signingKey)
            val iterations = 65536
            val hLen = mac.macLength // length of the Hash
            val dkLen = derivedKeyLength // length of output key
            val dk = ByteArray(dkLen)
            val U = ByteArray(hLen)
            val T = ByteArray(hLen)
            //l => number of blocks of length hLen
            val l = ceil(dkLen.toDouble() / hLen).toInt()
            // With SHA-256, hLen and dkLen are both 32, so l = ceil(32/32) = 1 and r = 32 - 0 =
            // 32, and a single full block fills dk.
            val r = dkLen - (l - 1) * hLen

            // U_1 = PRF(P, S || INT (i))
            // U_j = PRF(P, U_{j-1})
            // T_i = U_1 \xor U_2 \xor ... \xor U_c

            val currentBlock = ByteArray(salt.size + 4)
            System.arraycopy(salt, 0, currentBlock, 0, salt.size)
            for (i in 1..l) {
                val tempInt = i // Position of the current block
                // Writes i into the 4 bytes after the salt, high byte first, so i = 1 gives 00 00
                // 00 01.
                currentBlock[salt.size] = (tempInt shr 24 and 0xff).toByte()
                currentBlock[salt.size + 1] = (tempInt shr 16 and 0xff).toByte()
                currentBlock[salt.size + 2] = (tempInt shr 8 and 0xff).toByte()
                currentBlock[salt.size + 3] = (tempInt and 0xff).toByte()

                // U_1 = PRF(P, S || INT (i))
                mac.update(currentBlock)
                mac.doFinal(U, 0)

                // T_i = U_1 \xor U_2 \xor ... \xor U_c
                System.arraycopy(U, 0, T, 0, hLen)
                for (t in 1 until iterations) {
                    // U_j = PRF(P, U_{j-1})
                    mac.update(U)
                    mac.doFinal(U, 0)
                    for (k in 0 until hLen) {
                        // \Sigma ^^ XOR'ed values together
                        T[k] = (T[k].toInt() xor U[k].toInt()).toByte()
                    }
                }
                // Only the last block may be cut to r bytes, so dk never receives more than dkLen
                // bytes.
                val len = if (i == l) r else hLen
                //DK = DK || T_i
                System.arraycopy(T, 0, dk, (i - 1) * hLen, len)
            }
            return dk
        }

        /**
         * Returns null on any GeneralSecurityException, such as a padding failure, so callers
         * handle null instead of catching.
         */
        @JvmStatic
        fun decrypt(input: EncryptedData, keyAlias: String): String? {
            return try {
                val cipher = Cipher.getInstance(ALGORITHM)
                val iv = base64ToByte(input.iv)
                val ivParameterSpec = IvParameterSpec(iv)

                cipher.init(Cipher.DECRYPT_MODE, getSecretKeyFromKeyStore(keyAlias), ivParameterSpec)
                String(cipher.doFinal(base64ToByte(input.data)), Charsets.UTF_8)
            } catch (e: GeneralSecurityException) {
                Timber.e("Can't decrypt data!")
                null
            }
        }

        @JvmStatic
        fun encrypt(input: String, keyAlias: String): EncryptedData {
            val cipher = Cipher.getInstance(ALGORITHM)
            // No IV is passed, so the cipher makes a fresh random one, which is read back from
            // cipher.parameters after doFinal.
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKeyFromKeyStore(keyAlias))
            val cipherText = cipher.doFinal(input.toByteArray(Charsets.UTF_8))
            val iv = cipher.parameters.getParameterSpec(IvParameterSpec::class.java).iv
            return EncryptedData(
                    byteToBase64(iv),
                    byteToBase64(cipherText)
            )
        }

        private fun base64ToByte(value: String) = Base64.decode(value, Base64.NO_WRAP)

        private fun byteToBase64(byte: ByteArray) = Base64.encodeToString(byte, Base64.NO_WRAP)


    }
}
