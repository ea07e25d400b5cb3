package app.ui.animation

class WordFormatter(
    val mode: Int,
) : (String) -> CharSequence {

    override fun invoke(word: String): CharSequence {
        when (mode) {
            0 -> {
                val lowered = word.lowercase()
                // For example, "hELLO wORLD" becomes "Hello world". An empty string stays empty.
                return if (lowered.isNotEmpty()) "${lowered[0].uppercaseChar()}${lowered.substring(1)}" else lowered
            }
            else -> return word.split(" ").joinToString(" ", transform = CAPITALIZE_WORD)
        }
    }

    companion object {
        // Lower-cases a word and upper-cases its first character.
        @JvmField
        val CAPITALIZE_WORD = WordFormatter(0)

        // Applies CAPITALIZE_WORD to every space-separated word.
        @JvmField
        val JOIN_WORDS = WordFormatter(1)
    }
}
