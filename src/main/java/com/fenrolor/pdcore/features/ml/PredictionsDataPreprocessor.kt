/*
 * Turns period records and note events into the named float tensors the model reads, all aligned
 * to a window of days counted back from today. getInputData builds one tensor of shape [1,
 * windowSize, 50] per note category, nine in all. It then adds a [1, windowSize] "period" tensor,
 * giving ten entries. In both builders row 0 is today and row i is i days ago, because both call
 * getDatesForWindowInPast. They therefore line up only with the same windowSize and the same
 * current date. Each cell holds 1.0 where an event or period day is present and 0.0 otherwise.
 */
package com.fenrolor.pdcore.features.ml

import com.fenrolor.pdcore.repository.model.NotesEvent
import com.fenrolor.pdcore.repository.model.Period
import org.joda.time.Days
import org.joda.time.DurationFieldType
import org.joda.time.LocalDate
import org.pytorch.IValue
import org.pytorch.Tensor

class PredictionsDataPreprocessor {
    companion object {
        private const val MAX_ITEMS_IN_CATEGORY = 50
        private const val MARK_FALSE = 0.0f
        private const val MARK_TRUE = 1.0f

        private const val DISCHARGE_KEY = "discharge"
        private const val PERIODS_KEY = "period"
        private const val FLOW_KEY = "flow"
        private const val SEX_KEY = "sex"
        private const val MOOD_KEY = "mood"
        private const val SYMPTOMS_KEY = "symptom"
        private const val CONTRACEPTION_KEY = "contraception"
        private const val MEDICATION_KEY = "medication"
        private const val DIET_EVENTS_KEY = "diet"
        private const val SUPPLEMENTS_KEY = "supplement"

        /**
         * Returns windowSize dates, today first and each one a day earlier. If today is the 10th,
         * a windowSize of 3 gives the 10th, 9th and 8th. A windowSize of 0 or less gives an empty
         * list.
         */
        private fun getDatesForWindowInPast(windowSize: Int): List<LocalDate> {
            val now = LocalDate.now()
            val dates = mutableListOf<LocalDate>()
            for (i in 0 downTo -windowSize + 1) {
                dates.add(now.withFieldAdded(DurationFieldType.days(), i))
            }

            return dates.toList()
        }

        private fun populateWithNoteEventData(noteEvents: List<NotesEvent>, windowSize: Int): MutableMap<String, IValue> {
            fun populateFromItem(
                map: Map<String, FloatArray>,
                indexOfItem: Int,
                item: Int?,
                mapKey: String
            ) {
                // Marks column item in the day's row of 50. Null, zero and negative codes are
                // skipped, and a repeated code sets the same cell again. For example, mood 3
                // recorded two days ago sets index 2*50+3 = 103.
                if (item != null && item > 0) {
                    map[mapKey]?.set(indexOfItem * MAX_ITEMS_IN_CATEGORY + item, MARK_TRUE)
                }
            }

            fun populateFromList(
                map: Map<String, FloatArray>,
                indexOfItem: Int,
                items: List<Int>?,
                mapKey: String
            ) {
                items?.forEach {
                    populateFromItem(map, indexOfItem, it, mapKey)
                }
            }

            val bytesCount = windowSize * MAX_ITEMS_IN_CATEGORY
            // Each category gets its own copyOf, so marking a cell in one tensor leaves the others
            // unchanged.
            val initialArray = FloatArray(bytesCount) { MARK_FALSE }
            val map = mutableMapOf<String, FloatArray>(
                FLOW_KEY to initialArray.copyOf(),
                DISCHARGE_KEY to initialArray.copyOf(),
                SEX_KEY to initialArray.copyOf(),
                MOOD_KEY to initialArray.copyOf(),
                SYMPTOMS_KEY to initialArray.copyOf(),
                CONTRACEPTION_KEY to initialArray.copyOf(),
                MEDICATION_KEY to initialArray.copyOf(),
                DIET_EVENTS_KEY to initialArray.copyOf(),
                SUPPLEMENTS_KEY to initialArray.copyOf()
            )


            val datesList = getDatesForWindowInPast(windowSize)
            val inputShape = longArrayOf(1, windowSize.toLong(), MAX_ITEMS_IN_CATEGORY.toLong())

            noteEvents.forEach { item ->
                val indexOfItem = datesList.indexOf(item.date)
                if (indexOfItem < 0) return@forEach

                populateFromItem(map, indexOfItem, item.flow, FLOW_KEY)
                populateFromItem(map, indexOfItem, item.discharge, DISCHARGE_KEY)

                populateFromList(map, indexOfItem, item.sex, SEX_KEY)
                populateFromList(map, indexOfItem, item.moods, MOOD_KEY)
                populateFromList(map, indexOfItem, item.symptoms, SYMPTOMS_KEY)
                populateFromList(
                    map,
                    indexOfItem,
                    item.contraception,
                    CONTRACEPTION_KEY
                )
                populateFromList(map, indexOfItem, item.medication, MEDICATION_KEY)
                populateFromList(
                    map,
                    indexOfItem,
                    (item.badHabits ?: emptyList()) + (item.goodHabits
                        ?: emptyList()),
                    DIET_EVENTS_KEY
                )
                populateFromList(map, indexOfItem, item.supplements, SUPPLEMENTS_KEY)
            }

            // Each flat array is wrapped with shape [1, windowSize, 50] and boxed as an IValue.
            // The result is mutable so getInputData can add the period entry.
            return map.map { entry ->
                entry.key to Tensor.fromBlob(entry.value, inputShape).let {
                    IValue.from(
                        it
                    )
                }
            }.toMap().toMutableMap()
        }

        private fun preparePeriodData(periods: List<Period>, windowSize: Int): IValue {
            val datesList = periods.map {
                // An open period counts up to today. The +1 makes the range inclusive: a period
                // started three days ago and still open gives four days. An endedOn earlier than
                // startedOn gives an empty range.
                val endedOn = it.endedOn ?: LocalDate.now()
                val periodDaysCount = Days.daysBetween(
                    it.startedOn,
                    endedOn
                ).days
                return@map (0 until periodDaysCount + 1).map { numberOfDays ->
                    it.startedOn.withFieldAdded(
                        DurationFieldType.days(),
                        numberOfDays
                    )
                }
            }.flatten()

            // A window day is 1.0 if it matches any expanded period day and 0.0 otherwise.
            // Overlapping periods mark a shared day only once.
            val data = getDatesForWindowInPast(windowSize).map {
                if (datesList.contains(it))
                    MARK_TRUE
                else MARK_FALSE
            }
            val inputShape = longArrayOf(1, windowSize.toLong())

            return IValue.from(Tensor.fromBlob(data.toFloatArray(), inputShape))
        }

        fun getInputData(
            periods: List<Period>,
            noteEvents: List<NotesEvent>,
            windowSize: Int
        ): Map<String, IValue> {
            val data = populateWithNoteEventData(noteEvents, windowSize)
            // "period" is not one of the nine note keys, so adding it overwrites no note tensor.
            data[PERIODS_KEY] = preparePeriodData(periods, windowSize)
            return data
        }
    }
}
