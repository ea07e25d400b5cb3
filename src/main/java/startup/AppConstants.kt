package startup

object AppConstants {
    /**
     * Languages the content is published in; "de" is one, "fr" is not.
     */
    val SUPPORTED_LANGUAGES = arrayOf("en", "de")
}
