package app.di

/**
 * The content languages, set by the application before Koin starts; the content sources fall back
 * to "en" for any other device language.
 */
object AppLanguages {
    var supportedLanguages: List<String>? = null
}

val supportedLanguages: List<String>
    get() = checkNotNull(AppLanguages.supportedLanguages) {
        "supportedLanguages must be initialized before accessing appModule!"
    }
