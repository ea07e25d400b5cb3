/*
 * Function object that lowercases a word and then uppercases its first character.
 */
package app.ui

import java.util.Locale

class CapitalizeWord : (String) -> String {

    companion object {
        val instance = CapitalizeWord()
    }

    override fun invoke(word: String): String {
        // "hELLO" gives "Hello"; an empty string stays empty.
        return word.lowercase(Locale.ROOT).lowercase(Locale.ROOT).replaceFirstChar { it.uppercaseChar() }
    }
}
