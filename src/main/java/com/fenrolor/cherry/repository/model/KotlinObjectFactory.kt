/*
 * Lets Moshi handle Kotlin object declarations: any type whose raw class has an object instance
 * gets a KotlinObjectAdapter bound to that single instance.
 */
package com.fenrolor.cherry.repository.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class KotlinObjectFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        val objectInstance = rawType.kotlin.objectInstance
        return if (objectInstance != null) {
            @Suppress("UNCHECKED_CAST")
            KotlinObjectAdapter(objectInstance as Any)
        } else {
            // Returning null tells Moshi to try its other factories.
            null
        }
    }
}
