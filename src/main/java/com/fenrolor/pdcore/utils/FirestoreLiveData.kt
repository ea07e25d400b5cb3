/*
 * Wraps Firestore documents and queries as LiveData and turns snapshots into model objects through
 * Moshi adapters. The reified helpers take the element class at the call site and pass it to the
 * native LiveData classes. extractWith reads a snapshot's field map and decrypts it first when it
 * carries an "iv" entry; the query version drops documents that fail to convert.
 */
package com.fenrolor.pdcore.utils

import androidx.lifecycle.LiveData
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldPath
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import com.squareup.moshi.JsonAdapter

const val NO_NETWORK_DELAY_THRESHOLD = 300L

inline fun <reified T> DocumentReference.liveData(emitNullIfEmpty: Boolean = false): LiveData<T> {
    return DocumentLiveDataNative(this, T::class.java, emitNullIfEmpty)
}

inline fun <reified T> Query.liveData(): LiveData<List<T>> {
    return QueryLiveDataNative(this, T::class.java)
}

/* An "iv" entry marks an encrypted document whose payload is stored under "data"; any failure yields null */
fun <T> DocumentSnapshot.extractWith(classAdapter: JsonAdapter<T>, keyAlias: String? = null): T? {
    return try {
        val map = data
        // A null map (no document data) counts as unencrypted and falls to the plain fromJsonValue
        // branch.
        val encryptionOn = map?.containsKey("iv") ?: false
        if (encryptionOn) {
            if (keyAlias == null) throw UnsupportedOperationException("Missing key alias!")
            val iv = map?.get("iv") as? String
            val encryptedData = get(FieldPath.of("data")) as? String
            if (iv != null && encryptedData != null) {
                val json = Encryption.decrypt(Encryption.EncryptedData(iv, encryptedData), keyAlias)
                // A null result from decryption yields null instead of throwing.
                if (json != null) classAdapter.fromJson(json) else null
            } else throw UnsupportedOperationException("Missing iv or encrypted data for object!")
        } else classAdapter.fromJsonValue(map)
    } catch (e: Exception) {
        // Every exception, including the two thrown above and JSON parse errors, becomes null.
        null
    }
}

fun <T> QuerySnapshot.extractWith(classAdapter: JsonAdapter<T>, keyAlias: String? = null): List<T> {
    // Because mapNotNull skips nulls, the list can be shorter than documents.
    return documents.mapNotNull { snapshot ->
        snapshot.extractWith(classAdapter, keyAlias)
    }
}

fun Query.liveDataReferences(): LiveData<*> {
    return QueryLiveDataReference(this)
}
