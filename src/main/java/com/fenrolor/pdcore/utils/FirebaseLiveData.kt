/*
 * Converts snapshots through Moshi adapters and wraps references or queries in the
 * DatabaseLiveDataNative classes for single values, maps or lists.
 */
package com.fenrolor.pdcore.utils

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.squareup.moshi.JsonAdapter

/**
 * Any exception from the adapter yields null. The cast to T is unchecked, so it does not verify
 * the type here.
 */
fun <T> DataSnapshot.extractWith(classAdapter: JsonAdapter<T>): T? {
    return try {
        classAdapter.fromJsonValue(this.value) as T
    } catch (e: Exception) {
        null
    }
}

/**
 * The reified T supplies the class object, so callers write ref.liveData<Foo>().
 */
inline fun <reified T : Any> DatabaseReference.liveData(emitNullIfEmpty: Boolean = false) = DatabaseLiveDataNative(this, T::class.java, emitNullIfEmpty)
inline fun <reified T : Any> DatabaseReference.liveDataMap(emitNullIfEmpty: Boolean = false) = DatabaseLiveDataNativeMap(this, T::class.java, emitNullIfEmpty)
inline fun <reified T : Any> DatabaseReference.liveDataList(emitNullIfEmpty: Boolean = false) = DatabaseLiveDataNativeList(this, T::class.java, emitNullIfEmpty)
inline fun <reified T : Any> Query.liveDataList(emitNullIfEmpty: Boolean = false) = DatabaseLiveDataNativeListQuery(this, T::class.java, emitNullIfEmpty)
