/*
 * Reads the isDeleted entry of a nullable map; null when absent.
 */
package com.fenrolor.pdcore.repository

object IsDeletedFilter : (Map<String, Boolean>?) -> Boolean? {
    override fun invoke(map: Map<String, Boolean>?): Boolean? =
        map?.get("isDeleted")
}
