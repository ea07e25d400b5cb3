package com.fenrolor.cherry.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.Objects

/**
 * Adapter for Kotlin `object` singletons: reading skips every entry of the JSON object and
 * returns the instance, writing emits an empty object - see [KotlinObjectFactory]
 */
internal class KotlinObjectAdapter<T : Any>(
    private val objectInstance: T
) : JsonAdapter<T>() {

    override fun fromJson(reader: JsonReader): T? {
        reader.beginObject()
        // Every key and value is consumed, including unknown ones, so the reader ends just past
        // the object.
        while (reader.hasNext()) {
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        // The same singleton is always returned.
        return objectInstance
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        // Null is rejected here rather than written.
        Objects.requireNonNull(value, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.endObject()
    }
}
