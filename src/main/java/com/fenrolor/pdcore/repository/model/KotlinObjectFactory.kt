/*
 * Supplies Moshi adapters that map Kotlin object declarations to their single instance.
 */
package com.fenrolor.pdcore.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class KotlinObjectFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val c = Types.getRawType(type)
        // Classes that are not objects get null here, so Moshi moves on to other factories.
        return c.kotlin.objectInstance?.let { KotlinObjectAdapter(it) }
    }
}
