package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

// Reads and writes a Kotlin object as an empty JSON object, always yielding the single instance.
class KotlinObjectAdapter<T : Any>(private val objectInstance: T) : JsonAdapter<T>() {
    /**
     * Any fields inside the object are skipped, so a non-empty object still yields the same
     * instance.
     */
    override fun fromJson(reader: JsonReader): T? {
        reader.beginObject()
        while (reader.hasNext()) {
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        return objectInstance
    }

    /**
     * A null value throws. Wrap the adapter with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject().endObject()
    }
}
