/*
 * Picks a fixed set of mood, symptom, sex and discharge emoticons for a cycle phase and a day
 * within it, and offers that set in two forms. The private resolveCommonSymptoms looks up a
 * per-phase table of day entries, indexes it by dayOfPhase and clamps to the last entry. Both
 * public functions call it and then sort the emoticons by group membership. The text form turns
 * each emoticon's name resource into a localized string and joins the strings for display, while
 * the id form splits moods and symptoms into two lists of remoteId values. The functions share no
 * state and need no call order.
 */
package com.fenrolor.pdcore.features.cyclephase

import android.content.res.Resources
import com.fenrolor.pdcore.features.noteemoticons.*

/**
 * Resolves the common symptoms for the given [type] and returns their names as a comma-separated string
 *
 *
 * @param type the [CommonSymptomsType]
 * @param fertile if the cycle is fertile or not
 */
fun resolveCommonSymptomsContentForCyclePhase(resources: Resources, type: CommonSymptomsType, fertile: Boolean, dayOfPhase: Int? = 0, hasSymptomsAndMoods:Boolean): String? {
    // When the caller already has symptoms and moods, no suggestion text is built and null comes
    // back; the id function has no such switch.
    if (hasSymptomsAndMoods) return null
    // The result is null whenever resolveCommonSymptoms returns null, which happens only for a
    // null dayOfPhase; the safe calls carry that null through to the return.
    val commonSymptomsContent =
        resolveCommonSymptoms(cyclePhase = type, fertile = fertile, dayOfPhase)
            ?.mapNotNull {
                // An emoticon is kept only if it belongs to one of the four groups; anything else
                // maps to null and mapNotNull drops it. Every branch yields the same name, so the
                // order of the branches does not change the output.
                when {
                    // name is passed to Resources.getString, so here it serves as a string
                    // resource id, and the text is looked up for the current configuration.
                    it in SEX.items -> it.name
                    it in DISCHARGE.items -> it.name
                    it in MOODS.items -> it.name
                    it in SYMPTOMS.items -> it.name
                    else -> null
                }?.let(resources::getString)
            }
            ?.joinToString(", ") {
                // Spaces inside each name become no-break spaces so a multi-word name is not split
                // across lines when the text wraps; only the ", " separators stay as break points.
                it.replace(oldValue = " ", newValue = "\u00A0")
            }

    return commonSymptomsContent
}

/**
 * Resolves the common symptoms for the given [type] and returns the remote ids of its symptoms and moods
 *
 *
 * @param type the [CommonSymptomsType]
 * @param fertile if the cycle is fertile or not
 */
fun resolveCommonSymptomsContentIdsForCyclePhase(type: CommonSymptomsType, fertile: Boolean, dayOfPhase: Int? = 0): Pair<List<Int>, List<Int>> {
    // Both lists are filled in table order, so the ids keep the order of the chosen day entry.
    val symptomIds = mutableListOf<Int>()
    val moodsId = mutableListOf<Int>()
    // A null result, which comes from a null dayOfPhase, skips the loop, and both lists come back
    // empty.
    resolveCommonSymptoms(cyclePhase = type, fertile = fertile, dayOfPhase)
        ?.forEach {
            // MOODS is checked first, so an emoticon in both groups is counted only as a mood; SEX
            // and DISCHARGE items fall to the empty branch and are left out of both lists.
            when {
                it in MOODS.items -> moodsId.add(it.remoteId)
                it in SYMPTOMS.items -> symptomIds.add(it.remoteId)
                else -> {}
            }
        }

    // The first element holds the symptom ids and the second the mood ids, the reverse of the
    // order in which the lists are declared.
    return Pair(symptomIds, moodsId)
}

/**
 * Returns the emoticons for one day of a phase, or null when dayOfPhase is null. Each phase maps
 * to a list of day entries, and the day selects one entry by index.
 */
private fun resolveCommonSymptoms(
    cyclePhase: CommonSymptomsType,
    fertile: Boolean,
    dayOfPhase: Int?,
): List<NoteEmoticon>? {
    // The when is an expression with no else, so adding a CommonSymptomsType constant fails to
    // compile until a table is added here. Table sizes: PERIOD 9, FOLLICULAR 9, PRE_OVULATION 5,
    // OVULATION 1, POST_OVULATION 1, LUTHEAL 18 when fertile and 32 otherwise, PERIOD_LATE 10.
    val order = when (cyclePhase) {
        CommonSymptomsType.PERIOD -> {
            listOf(
                listOf(DEPRESSED, MOODY, DIARRHEA, CRAVINGS, BLOATING),
                listOf(SAD, CRYING_SPELLS, BACKACHE, CRAMPS, HYPERSOMNIA, FATIGUE),
                listOf(LETHARGIC, CALM, SAD, CRYING_SPELLS, CRAMPS, LIGHT_SENSITIVITY),
                listOf(CALM, HAPPY, SAD, CRAVINGS, FATIGUE, BACKACHE),
                listOf(SAD, HAPPY, CALM, TROUBLE_CONCENTRATING, CRAVINGS, CRAMPS),
                listOf(CALM, LETHARGIC, OBSESSIVE, CRAMPS, HOT_FLASHES, HYPERSOMNIA),
                listOf(SAD, CONFUSED, APATHETIC, INSOMNIA, CRYING_SPELLS, LACK_OF_ENERGY),
                listOf(HAPPY, ENERGETIC, MOODY, LACK_OF_APPETITE, HOT_FLASHES, BACKACHE),
                listOf(CALM, HAPPY, ANXIOUS, DIARRHEA, LIGHT_SENSITIVITY)
            )
        }
        CommonSymptomsType.FOLLICULAR -> {
            listOf(
                listOf(HAPPY, ENERGETIC, MOODY, HEADACHE, LACK_OF_APPETITE, INSOMNIA),
                listOf(CALM, CONFIDENT, ANXIOUS, INSOMNIA, DIZZINESS, TROUBLE_CONCENTRATING),
                listOf(HAPPY, FRISKY, ENERGETIC, LACK_OF_APPETITE, LIGHT_SENSITIVITY, NAUSEA),
                listOf(LOW_LIBIDO, HAPPY, ENERGETIC, CONSTIPATION, HEADACHE, INSOMNIA),
                listOf(CALM, FEELING_SEXY, HAPPY, ENERGETIC, HOT_FLASHES, BACKACHE),
                listOf(OBSESSIVE, ENERGETIC, CONFIDENT, FRISKY, TROUBLE_CONCENTRATING, NAUSEA),
                listOf(CALM, FRISKY, HAPPY, LACK_OF_APPETITE, CRAVINGS, CONSTIPATION),
                listOf(CREAMY, FEELING_SEXY, FRISKY, ENERGETIC, HOT_FLASHES, BACKACHE),
                listOf(FRISKY, CONFIDENT, HAPPY, HEADACHE, LACK_OF_APPETITE, INSOMNIA)
            )
        }
        CommonSymptomsType.PRE_OVULATION -> {
            listOf(
                listOf(CREAMY, CONFIDENT, ENERGETIC, HEADACHE, CONSTIPATION, CRAVINGS),
                listOf(HAPPY, FRISKY, CONFIDENT, CONSTIPATION, TROUBLE_CONCENTRATING, BLOATING),
                listOf(WATERY, HAPPY, ENERGETIC, ACNE, LACK_OF_APPETITE, CONSTIPATION),
                listOf(HAPPY, CONFIDENT, FRISKY, HOT_FLASHES, INSOMNIA, HEADACHE),
                listOf(EGG_WHITE, FEELING_SEXY, CONFIDENT, BLOATING, CONSTIPATION, NAUSEA)
            )
        }
        // A single entry, so every day of this phase, including day 0, gets the same emoticons.
        CommonSymptomsType.OVULATION -> {
            listOf(listOf(EGG_WHITE, HIGH_SEX_DRIVE, CONFIDENT, CRAMPS, BLOATING, HEADACHE))
        }
        // Also a single entry, so the day index never changes the result for this phase.
        CommonSymptomsType.POST_OVULATION -> {
            listOf(
                listOf(HAPPY, ENERGETIC, CALM, FEELING_SEXY, CONSTIPATION, FEVER)
            )
        }
        // fertile is read only in this branch; every other phase ignores it.
        CommonSymptomsType.LUTHEAL -> {
            when {
                fertile -> {
                    listOf(
                        listOf(STICKY, HAPPY, CALM, TROUBLE_CONCENTRATING, HEADACHE, CRAVINGS),
                        listOf(STICKY, CALM, HAPPY, MOODY, LACK_OF_ENERGY,TROUBLE_CONCENTRATING),
                        listOf(HAPPY, OVERWHELMED, MOODY, LOSS_OF_INTEREST, HEADACHE, CRAVINGS),
                        listOf(HAPPY, CALM, ANXIOUS, INSOMNIA, BLOATING, TENDER_BREASTS),
                        listOf(LOW_LIBIDO, GUILTY, MOODY, ACNE, DIZZINESS, CRAVINGS),
                        listOf(OVERWHELMED, LETHARGIC, SELF_CRITICAL, HOT_FLASHES, CRAVINGS, LOSS_OF_INTEREST),
                        listOf(CALM, SAD, IRRITATED, CLUMSINESS, JOINT_PAIN, HYPERSOMNIA),
                        listOf(LOW_LIBIDO, LETHARGIC, ANXIOUS, CRAVINGS, BLOATING, ACNE),
                        listOf(OVERWHELMED, MOODY, IRRITATED, TENDER_BREASTS, ACNE, BLOATING),
                        listOf(SELF_CRITICAL, ANXIOUS, SAD, BACKACHE, FATIGUE, TENDER_BREASTS),
                        listOf(ANXIOUS, IRRITATED, OBSESSIVE, BLOATING, SORE_THROAT, ACNE),
                        listOf(MOODY, CALM, BLOATING, ACNE, CLUMSINESS, TENDER_BREASTS),
                        listOf(CONFUSED, MOODY, TROUBLE_CONCENTRATING, TENDER_BREASTS, SORE_THROAT, SWELLING),
                        listOf(DEPRESSED, ANXIOUS, CRAVINGS, BLOATING, JOINT_PAIN, LETHARGIC),
                        listOf(ACNE, INSOMNIA, ANXIOUS, TROUBLE_CONCENTRATING, TENDER_BREASTS, FATIGUE),
                        listOf(INSOMNIA, TROUBLE_CONCENTRATING, BLOATING, CONSTIPATION, HOT_FLASHES, SORE_THROAT),
                        listOf(MOODY, TENDER_BREASTS, BACKACHE, INSOMNIA, FATIGUE, SWELLING),
                        listOf(BLOATING, ANXIOUS, CRAVINGS, FATIGUE, ACNE, LETHARGIC),
                    )
                }
                else -> {
                    // The non-fertile table has 32 entries against 18, so higher day indices still
                    // reach separate entries before clamping; its first nine entries closely
                    // follow the FOLLICULAR table.
                    listOf(
                        listOf(HAPPY, ENERGETIC, MOODY, HEADACHE, LACK_OF_APPETITE, INSOMNIA),
                        listOf(CALM, CONFIDENT, ANXIOUS, INSOMNIA, DIZZINESS,TROUBLE_CONCENTRATING),
                        listOf(HAPPY, FRISKY, ENERGETIC, LACK_OF_APPETITE, LIGHT_SENSITIVITY, NAUSEA),
                        listOf(LOW_LIBIDO, HAPPY, ENERGETIC, CONSTIPATION, HEADACHE, INSOMNIA),
                        listOf(CALM, FEELING_SEXY, CONFUSED, ENERGETIC, HOT_FLASHES, BACKACHE),
                        listOf(OBSESSIVE, ENERGETIC, CONFIDENT, FRISKY, TROUBLE_CONCENTRATING, NAUSEA),
                        listOf(CALM, FRISKY, HAPPY, LACK_OF_APPETITE, CRAVINGS, CONSTIPATION),
                        listOf(CREAMY, FEELING_SEXY, FRISKY, ENERGETIC, HOT_FLASHES, BACKACHE),
                        listOf(FRISKY, CONFIDENT, HAPPY, HEADACHE, LACK_OF_APPETITE, INSOMNIA),
                        listOf(STICKY, HAPPY, CALM, TROUBLE_CONCENTRATING, HEADACHE, CRAVINGS,),
                        listOf(STICKY, CALM, HAPPY, MOODY, LACK_OF_ENERGY, TROUBLE_CONCENTRATING,),
                        listOf(HAPPY, OVERWHELMED, MOODY, LOSS_OF_INTEREST, HEADACHE, CRAVINGS,),
                        listOf(HAPPY, CALM, ANXIOUS, INSOMNIA, BLOATING, TENDER_BREASTS),
                        listOf(LOW_LIBIDO, GUILTY, MOODY, ACNE, DIZZINESS, CRAVINGS),
                        listOf(OVERWHELMED, LETHARGIC, SELF_CRITICAL, HOT_FLASHES, CRAVINGS, LOSS_OF_INTEREST),
                        listOf(CALM, SAD, IRRITATED, CLUMSINESS, JOINT_PAIN, HYPERSOMNIA),
                        listOf(LOW_LIBIDO, LETHARGIC, ANXIOUS, CRAVINGS, BLOATING, ACNE),
                        listOf(OVERWHELMED, MOODY, IRRITATED, TENDER_BREASTS, ACNE, BLOATING),
                        listOf(SELF_CRITICAL, ANXIOUS, SAD, BACKACHE, FATIGUE, TENDER_BREASTS),
                        listOf(ANXIOUS, IRRITATED, OBSESSIVE, BLOATING, SORE_THROAT, ACNE),
                        listOf(CALM, SAD, IRRITATED, CLUMSINESS, JOINT_PAIN, HYPERSOMNIA),
                        listOf(LOW_LIBIDO, LETHARGIC, ANXIOUS, CRAVINGS, BLOATING, ACNE),
                        listOf(OVERWHELMED, MOODY, IRRITATED, TENDER_BREASTS, ACNE, BLOATING),
                        listOf(SELF_CRITICAL, ANXIOUS, SAD, BACKACHE, FATIGUE, TENDER_BREASTS),
                        listOf(ANXIOUS, IRRITATED, OBSESSIVE, BLOATING, SORE_THROAT, ACNE),
                        listOf(MOODY, CALM, BLOATING, ACNE, CLUMSINESS, TENDER_BREASTS),
                        listOf(CONFUSED, MOODY, TROUBLE_CONCENTRATING, TENDER_BREASTS, SORE_THROAT, SWELLING),
                        listOf(DEPRESSED, ANXIOUS, CRAVINGS, BLOATING, JOINT_PAIN, LETHARGIC),
                        listOf(ACNE, INSOMNIA, ANXIOUS, TROUBLE_CONCENTRATING, TENDER_BREASTS, FATIGUE),
                        listOf(INSOMNIA, TROUBLE_CONCENTRATING, BLOATING, CONSTIPATION, HOT_FLASHES, SORE_THROAT),
                        listOf(MOODY, TENDER_BREASTS, BACKACHE, INSOMNIA, FATIGUE, SWELLING),
                        listOf(BLOATING, ANXIOUS, CRAVINGS, FATIGUE, ACNE, LETHARGIC),
                    )
                }
            }
        }
        // Ten entries, so day 10 and any later day clamp to the last one.
        CommonSymptomsType.PERIOD_LATE -> {
            listOf(
                listOf(ANXIOUS, OVERWHELMED, SAD, BLOATING, FATIGUE, LOSS_OF_INTEREST),
                listOf(IRRITATED, SAD, ANGRY, CONSTIPATION, BACKACHE, INSOMNIA),
                listOf(DEPRESSED, OVERWHELMED, SELF_CRITICAL, ACNE, BLOATING, SORE_THROAT),
                listOf(ANXIOUS, IRRITATED, MOODY, CRYING_SPELLS, HEADACHE, CLUMSINESS),
                listOf(MOODY, ANXIOUS, OVERWHELMED, BLOATING, CRAMPS, INSOMNIA),
                listOf(DEPRESSED, CRAVINGS, BLOATING, LOSS_OF_INTEREST, JOINT_PAIN, LETHARGIC),
                listOf(INSOMNIA, TROUBLE_CONCENTRATING, BLOATING, CONSTIPATION, HOT_FLASHES, SORE_THROAT),
                listOf(CONFUSED, MOODY, TROUBLE_CONCENTRATING, TENDER_BREASTS, SORE_THROAT, SWELLING),
                listOf(ACNE, INSOMNIA, ANXIOUS, TROUBLE_CONCENTRATING, TENDER_BREASTS, FATIGUE),
                listOf(ANXIOUS, OVERWHELMED, SAD, BLOATING, FATIGUE, LOSS_OF_INTEREST),
            )
        }
    }
    // Days past the end of the phase's list fall back to its last entry
    dayOfPhase?.let { day ->
        return when {
            // Example: FOLLICULAR has 9 entries, so day 4 returns the fifth entry, while day 12 is
            // greater than 8 and returns the ninth. Every table is non-empty, so lastOrNull
            // returns the last entry here. A negative day is not clamped and reaches order[day],
            // which throws IndexOutOfBoundsException.
            day > order.size - 1 -> order.lastOrNull()
            else -> order[day]
        }
    }
    // Reached only for a null dayOfPhase, since the let block returns for any non-null day.
    return null
}
