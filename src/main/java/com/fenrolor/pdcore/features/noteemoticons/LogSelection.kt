/*
 * Holds logged selections as integer ids per category plus levels keyed by name, and plus merges
 * two selections into a new instance without changing either.
 */
package com.fenrolor.pdcore.features.noteemoticons

import com.fenrolor.pdcore.repository.model.ItemLevel

data class LogSelection(
    val flow: Int,
    val sex: List<Int>,
    val discharge: Int,
    val moods: List<Int>,
    val symptoms: List<Int>,
    val contraception: List<Int>,
    val supplements: List<Int>,
    val medication: List<Int>,
    val badHabits: List<Int>,
    val goodHabits: List<Int>,
    val itemLevels: List<ItemLevel>
) {
    operator fun plus(log: LogSelection): LogSelection {
        // A positive left value wins, otherwise the right one is used: 0 + 3 gives 3, while 2 + 3
        // gives 2.
        val flow = if (flow > 0) flow else log.flow
        val discharge = if (discharge > 0) discharge else log.discharge

        // Concatenates the lists, then drops duplicates while keeping first-seen order: [1,2] +
        // [2,3] gives [1,2,3].
        val sex = (sex + log.sex).toSet().toList()
        val moods = (moods + log.moods).toSet().toList()
        val symptoms = (symptoms + log.symptoms).toSet().toList()
        val contraception = (contraception + log.contraception).toSet().toList()
        val supplements = (supplements + log.supplements).toSet().toList()
        val medication = (medication + log.medication).toSet().toList()
        val badHabits = (badHabits + log.badHabits).toSet().toList()
        val goodHabits = (goodHabits + log.goodHabits).toSet().toList()
        // Levels are keyed by name, so for a shared name the right-hand level replaces the left
        // one, and repeated names within one list collapse to the last.
        val levels = (itemLevels.associate { it.name to it.level } +
                log.itemLevels.associate { it.name to it.level }).map { ItemLevel(it.key, it.value) }

        return LogSelection(
            flow,
            sex,
            discharge,
            moods,
            symptoms,
            contraception,
            supplements,
            medication,
            badHabits,
            goodHabits,
            levels
        )
    }
}
