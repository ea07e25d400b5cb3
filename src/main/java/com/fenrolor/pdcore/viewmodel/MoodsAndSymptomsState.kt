/*
 * Immutable snapshot of one day's note, flow and discharge values and its lists of integer
 * selections, plus whether the day is a period day.
 */
package com.fenrolor.pdcore.viewmodel

data class MoodsAndSymptomsState(
    val note: String,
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
    val isPeriod: Boolean
)
