/*
 * Holds an application's name, platform and version as required strings.
 */
package com.fenrolor.pdcore.repository.model

data class ApplicationInfo (
        val name: String,
        val platform: String,
        val version: String
)
