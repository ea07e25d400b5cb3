package com.fenrolor.pdcore.utils

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.SecretKey

/**
 * Key source for runtimes without Android's key store (the JVM under Robolectric). Registered by
 * Encryption only when no "AndroidKeyStore" provider exists, it keeps the secret key entries in
 * memory for the life of the process; on a device the platform key store is used.
 */
class InMemoryKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "In-memory secret key store") {

    init {
        put("KeyStore.AndroidKeyStore", Spi::class.java.name)
    }

    class Spi : KeyStoreSpi() {

        override fun engineGetKey(alias: String, password: CharArray?): Key? = ENTRIES[alias]

        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            ENTRIES[alias]?.let { KeyStore.SecretKeyEntry(it) }

        // The platform store takes a KeyProtection here; the limits it names are not kept.
        override fun engineSetEntry(alias: String, entry: KeyStore.Entry, protParam: KeyStore.ProtectionParameter?) {
            ENTRIES[alias] = (entry as KeyStore.SecretKeyEntry).secretKey
        }

        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            ENTRIES[alias] = key as SecretKey
        }

        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()

        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException()

        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null

        override fun engineGetCertificate(alias: String): Certificate? = null

        override fun engineGetCreationDate(alias: String): Date? = null

        override fun engineDeleteEntry(alias: String) {
            ENTRIES.remove(alias)
        }

        override fun engineAliases(): Enumeration<String> = Collections.enumeration(ENTRIES.keys.toList())

        override fun engineContainsAlias(alias: String): Boolean = ENTRIES.containsKey(alias)

        override fun engineSize(): Int = ENTRIES.size

        override fun engineIsKeyEntry(alias: String): Boolean = ENTRIES.containsKey(alias)

        override fun engineIsCertificateEntry(alias: String): Boolean = false

        override fun engineGetCertificateAlias(cert: Certificate): String? = null

        override fun engineStore(stream: OutputStream?, password: CharArray?) {}

        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    companion object {
        private val ENTRIES: MutableMap<String, SecretKey> = Collections.synchronizedMap(LinkedHashMap())
    }
}
