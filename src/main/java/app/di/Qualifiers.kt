package app.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * Qualifiers of the SharedPreferences definitions that are not the package's default file.
 */
object Qualifiers {
    fun cachePreferences(): Qualifier = named("cachePreferences")

    fun preferencesQualifier(): Qualifier = named("encryptedPreferences")
}
