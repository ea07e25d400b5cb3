/*
 * Declares a fixed catalogue of 106 note emoticons in ten groups, and maps an item's UUID back to
 * the group that holds it. Each NoteEmoticon gets a UUID from UUID.randomUUID(), an integer, and
 * ResourceIds entries for its color, name string and icon; NoteEmoticonGroup pairs a
 * SymptomGroupId and a title string with an ordered list of those emoticons.
 * ALL_NOTE_EMOTICON_GROUPS gathers the groups, and getParent scans it in that order. Kotlin sets
 * top-level values in textual order the first time the file's members are used. So every emoticon
 * must be declared above the group that lists it, and every group above the aggregate list, or an
 * entry would still be null when read.
 */
package com.fenrolor.pdcore.features.noteemoticons

import com.fenrolor.pdcore.ResourceIds
import com.fenrolor.pdcore.repository.model.SymptomGroupId
import java.util.UUID

//region flow
val LIGHT = NoteEmoticon(
    UUID.randomUUID(),
    1,
    colorResourceId = ResourceIds.color.pdcore_flow,
    name = ResourceIds.string.pd_core_period_flow_light,
    icon = ResourceIds.drawable.ic_flow_light
)

/**
 * Because the UUID is drawn with UUID.randomUUID() when this value is first set, it differs on
 * every process start. Only the integer and resource ids stay the same between runs. MEDIUM's 2
 * sits between LIGHT's 1 and HEAVY's 3.
 */
val MEDIUM = NoteEmoticon(
    UUID.randomUUID(),
    2,
    colorResourceId = ResourceIds.color.pdcore_flow,
    name = ResourceIds.string.pd_core_period_flow_medium,
    icon = ResourceIds.drawable.ic_flow_medium
)

/**
 * Closes the flow items at 3. All three flow items share pdcore_flow, so only the name string and
 * the icon tell them apart on screen.
 */
val HEAVY = NoteEmoticon(
    UUID.randomUUID(),
    3,
    colorResourceId = ResourceIds.color.pdcore_flow,
    name = ResourceIds.string.pd_core_period_flow_heavy,
    icon = ResourceIds.drawable.ic_flow_heavy
)

/**
 * Lists the flow items in ascending order of their integer, 1, 2, 3. Like every group here except
 * DISCHARGE, it passes only three arguments, so the constructor's own values for the fifth and
 * sixth parameters apply.
 */
val FLOW = NoteEmoticonGroup(
    SymptomGroupId.FlowItem,
    ResourceIds.string.pd_core_flow,
    listOf(LIGHT, MEDIUM, HEAVY)
)
//endregion

//region sex
val PROTECTED = NoteEmoticon(
    UUID.randomUUID(),
    1,
    colorResourceId = ResourceIds.color.pdcore_sex,
    name = ResourceIds.string.pd_core_period_sex_protected,
    icon = ResourceIds.drawable.ic_sex_protected
)

/**
 * Declared second but given 5. Across the sex items the integers run 1 to 6 with no repeats, yet
 * neither the declaration order nor the list order follows that sequence.
 */
val FEELING_SEXY = NoteEmoticon(
    UUID.randomUUID(),
    5,
    colorResourceId = ResourceIds.color.pdcore_sex,
    name = ResourceIds.string.pd_core_period_sex_feeling_sexy,
    icon = ResourceIds.drawable.ic_sex_sexy
)

/**
 * Takes 2 in the sex sequence, although it is declared third.
 */
val UNPROTECTED = NoteEmoticon(
    UUID.randomUUID(),
    2,
    colorResourceId = ResourceIds.color.pdcore_sex,
    name = ResourceIds.string.pd_core_period_sex_unprotected,
    icon = ResourceIds.drawable.ic_sex_unprotected
)

/**
 * Takes 4 in the sex sequence. It shares pdcore_sex with the other five items in its group.
 */
val HIGH_SEX_DRIVE = NoteEmoticon(
    UUID.randomUUID(),
    4,
    colorResourceId = ResourceIds.color.pdcore_sex,
    name = ResourceIds.string.pd_core_period_sex_high_sex_drive,
    icon = ResourceIds.drawable.ic_sex_high_sex_drive
)

/**
 * Takes 3, which fills the gap left between UNPROTECTED's 2 and HIGH_SEX_DRIVE's 4.
 */
val MASTURBATION = NoteEmoticon(
    UUID.randomUUID(),
    3,
    colorResourceId = ResourceIds.color.pdcore_sex,
    name = ResourceIds.string.pd_core_period_sex_masturbation,
    icon = ResourceIds.drawable.ic_sex_masturbation
)

/**
 * Holds 6, the highest integer among the sex items.
 */
val LOW_LIBIDO = NoteEmoticon(
    UUID.randomUUID(),
    6,
    colorResourceId = ResourceIds.color.pdcore_sex,
    name = ResourceIds.string.pd_core_period_sex_low_libido,
    icon = ResourceIds.drawable.ic_sex_low_libido
)


/**
 * Iterating this list yields the integers 1, 5, 2, 4, 3, 6 (PROTECTED first, LOW_LIBIDO last). A
 * caller that wants numeric order has to sort the items itself.
 */
val SEX = NoteEmoticonGroup(
    SymptomGroupId.SexItem,
    ResourceIds.string.pd_core_sex,
    listOf(
        PROTECTED,
        FEELING_SEXY,
        UNPROTECTED,
        HIGH_SEX_DRIVE,
        MASTURBATION,
        LOW_LIBIDO
    )
)
//endregion

//region discharge

val SPOTTING = NoteEmoticon(
    UUID.randomUUID(),
    1,
    colorResourceId = ResourceIds.color.pdcore_discharge,
    name = ResourceIds.string.pd_core_period_discharge_spotting,
    icon = ResourceIds.drawable.ic_discharge_spotting
)


/**
 * The discharge items run 1 to 6 in the same order in which they are declared and listed, so the
 * list order and the integers agree for this group.
 */
val STICKY = NoteEmoticon(
    UUID.randomUUID(),
    2,
    colorResourceId = ResourceIds.color.pdcore_discharge,
    name = ResourceIds.string.pd_core_period_discharge_sticky,
    icon = ResourceIds.drawable.ic_discharge_sticky
)

/**
 * The trailing comma after icon is legal Kotlin and does not change the call; value 3.
 */
val CREAMY = NoteEmoticon(
    UUID.randomUUID(),
    3,
    colorResourceId = ResourceIds.color.pdcore_discharge,
    name = ResourceIds.string.pd_core_period_discharge_creamy,
    icon = ResourceIds.drawable.ic_discharge_creamy,
)

/**
 * The string key spells egg_white while the drawable is ic_discharge_eggwhite. Renaming either
 * resource means updating the matching ResourceIds reference here.
 */
val EGG_WHITE = NoteEmoticon(
    UUID.randomUUID(),
    4,
    colorResourceId = ResourceIds.color.pdcore_discharge,
    name = ResourceIds.string.pd_core_period_discharge_egg_white,
    icon = ResourceIds.drawable.ic_discharge_eggwhite
)

/**
 * Value 5, shared color pdcore_discharge.
 */
val WATERY = NoteEmoticon(
    UUID.randomUUID(),
    5,
    colorResourceId = ResourceIds.color.pdcore_discharge,
    name = ResourceIds.string.pd_core_period_discharge_watery,
    icon = ResourceIds.drawable.ic_discharge_watery
)

/**
 * Value 6, the last discharge item in both declaration and list order.
 */
val UNUSUAL = NoteEmoticon(
    UUID.randomUUID(),
    6,
    colorResourceId = ResourceIds.color.pdcore_discharge,
    name = ResourceIds.string.pd_core_period_discharge_unusual,
    icon = ResourceIds.drawable.ic_discharge_unusual
)

/**
 * DISCHARGE is the only group that passes a fifth and sixth argument, the string literal and true.
 * Every other group omits both, so any behavior keyed on them can only come from this group.
 */
val DISCHARGE = NoteEmoticonGroup(
    SymptomGroupId.DischargeItem,
    ResourceIds.string.pd_core_discharge,
    listOf(
       SPOTTING,
       STICKY,
       CREAMY,
       EGG_WHITE,
       WATERY,
       UNUSUAL
    ),
    "types-of-discharge",
    true
)
//endregion

//region symptoms
val ACNE = NoteEmoticon(
    UUID.randomUUID(),
    1,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_acne,
    icon = ResourceIds.drawable.ic_symptoms_acne
)

/**
 * Symptom integers range from 1 to 34 without repeats but skip 2, 7, 8, 11, 14, 18 and 19.
 * ECZEMA's 26 is therefore not its position: it is listed second.
 */
val ECZEMA = NoteEmoticon(
    UUID.randomUUID(),
    26,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_eczema,
    icon = ResourceIds.drawable.ic_symptoms_eczema
)

/**
 * Value 22. It is the third entry in the SYMPTOMS list despite that number.
 */
val FEVER = NoteEmoticon(
    UUID.randomUUID(),
    22,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_fever,
    icon = ResourceIds.drawable.ic_symptoms_fever
)

/**
 * Value 3, the lowest symptom number after ACNE's 1, since 2 is never used.
 */
val BACKACHE = NoteEmoticon(
    UUID.randomUUID(),
    3,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_backache,
    icon = ResourceIds.drawable.ic_symptoms_backache
)

/**
 * Value 6. The values 7 and 8 are skipped before DIARRHEA's 9.
 */
val CRAVINGS = NoteEmoticon(
    UUID.randomUUID(),
    6,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_cravings,
    icon = ResourceIds.drawable.ic_symptoms_cravings
)

/**
 * Value 27. It sits in a block with LIGHT_SENSITIVITY 28, LACK_OF_APPETITE 29,
 * TROUBLE_CONCENTRATING 30 and CRYING_SPELLS 31, which share the plain three-resource form.
 */
val CLUMSINESS = NoteEmoticon(
    UUID.randomUUID(),
    27,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_clumsiness,
    icon = ResourceIds.drawable.ic_symptoms_clumsiness
)

/**
 * Value 12. The value 11 does not occur among the symptoms.
 */
val HEADACHE = NoteEmoticon(
    UUID.randomUUID(),
    12,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_headache,
    icon = ResourceIds.drawable.ic_symptoms_headache
)

/**
 * Value 9, listed after HEADACHE's 12 in the group.
 */
val DIARRHEA = NoteEmoticon(
    UUID.randomUUID(),
    9,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_diarrhea,
    icon = ResourceIds.drawable.ic_symptoms_diarrhea
)

/**
 * Value 16, between BLOATING's 15 and FATIGUE's 17.
 */
val TENDER_BREASTS = NoteEmoticon(
    UUID.randomUUID(),
    16,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_tender_breasts,
    icon = ResourceIds.drawable.ic_symptoms_tender_breasts
)

/**
 * CRAMPS is the only emoticon here that sets previousPeriodsDebt (10), requiredPreviousPeriods (5)
 * and messageResId. Every other item takes the constructor's values for those three named
 * parameters, so anything reading them behaves differently only for cramps.
 */
val CRAMPS = NoteEmoticon(
    UUID.randomUUID(),
    5,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_cramps,
    icon = ResourceIds.drawable.ic_symptoms_cramps,
    previousPeriodsDebt = 10,
    requiredPreviousPeriods = 5,
    messageResId = ResourceIds.string.pd_core_period_symptoms_cramps_message
)
/**
 * Value 4. It follows CRAMPS with no blank line but is a separate top-level value.
 */
val CONSTIPATION = NoteEmoticon(
    UUID.randomUUID(),
    4,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_constipation,
    icon = ResourceIds.drawable.ic_symptoms_constipation
)

/**
 * Value 28, the same number CONFIDENT uses among the moods. Integers repeat across groups, so the
 * number alone does not identify an item outside its group.
 */
val LIGHT_SENSITIVITY = NoteEmoticon(
    UUID.randomUUID(),
    28,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_light_sensitivity,
    icon = ResourceIds.drawable.ic_symptoms_light_sensitivity
)

/**
 * Value 17. The values 18 and 19 are skipped before NAUSEA's 20.
 */
val FATIGUE = NoteEmoticon(
    UUID.randomUUID(),
    17,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_fatigue,
    icon = ResourceIds.drawable.ic_symptoms_fatigue
)

/**
 * Value 15, listed after FATIGUE's 17.
 */
val BLOATING = NoteEmoticon(
    UUID.randomUUID(),
    15,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_bloating,
    icon = ResourceIds.drawable.ic_symptoms_bloating
)

/**
 * Value 29.
 */
val LACK_OF_APPETITE = NoteEmoticon(
    UUID.randomUUID(),
    29,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_lack_of_appetite,
    icon = ResourceIds.drawable.ic_symptoms_lack_of_appetite
)

/**
 * Value 10.
 */
val DIZZINESS = NoteEmoticon(
    UUID.randomUUID(),
    10,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_dizziness,
    icon = ResourceIds.drawable.ic_symptoms_dizziness
)

/**
 * Value 23.
 */
val HOT_FLASHES = NoteEmoticon(
    UUID.randomUUID(),
    23,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_hot_flashes,
    icon = ResourceIds.drawable.ic_symptoms_hot_flashes
)

/**
 * Value 30.
 */
val TROUBLE_CONCENTRATING = NoteEmoticon(
    UUID.randomUUID(),
    30,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_trouble_concentrating,
    icon = ResourceIds.drawable.ic_symptoms_trouble_concentrating
)

/**
 * Value 20.
 */
val NAUSEA = NoteEmoticon(
    UUID.randomUUID(),
    20,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_nausea,
    icon = ResourceIds.drawable.ic_symptoms_nausea
)

/**
 * Value 25.
 */
val SWELLING = NoteEmoticon(
    UUID.randomUUID(),
    25,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_swelling,
    icon = ResourceIds.drawable.ic_symptoms_swelling
)

/**
 * Value 31.
 */
val CRYING_SPELLS = NoteEmoticon(
    UUID.randomUUID(),
    31,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_crying_spells,
    icon = ResourceIds.drawable.ic_symptoms_crying_spells
)

/**
 * Value 13.
 */
val INSOMNIA = NoteEmoticon(
    UUID.randomUUID(),
    13,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_insomnia,
    icon = ResourceIds.drawable.ic_symptoms_insomnia
)

/**
 * Value 24.
 */
val JOINT_PAIN = NoteEmoticon(
    UUID.randomUUID(),
    24,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_joint_pain,
    icon = ResourceIds.drawable.ic_symptoms_joint_pain
)

/**
 * Value 33. It is declared before HYPERSOMNIA's 32, so declaration order does not track the number
 * here either.
 */
val LACK_OF_ENERGY = NoteEmoticon(
    UUID.randomUUID(),
    33,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_lack_of_energy,
    icon = ResourceIds.drawable.ic_symptoms_lack_of_energy
)

/**
 * Value 32.
 */
val HYPERSOMNIA = NoteEmoticon(
    UUID.randomUUID(),
    32,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_hypersomnia,
    icon = ResourceIds.drawable.ic_symptoms_hypersomnia
)

/**
 * Value 21.
 */
val SORE_THROAT = NoteEmoticon(
    UUID.randomUUID(),
    21,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_sore_throat,
    icon = ResourceIds.drawable.ic_symptoms_sore_throat
)

/**
 * Value 34, the highest symptom integer.
 */
val LOSS_OF_INTEREST = NoteEmoticon(
    UUID.randomUUID(),
    34,
    colorResourceId = ResourceIds.color.pdcore_symptoms,
    name = ResourceIds.string.pd_core_period_symptoms_loss_of_interest,
    icon = ResourceIds.drawable.ic_symptoms_loss_of_interest
)

/**
 * Contains all 27 symptom emoticons, each exactly once. The first five entries give integers 1,
 * 26, 22, 3, 6, so the list is not ordered by number.
 */
val SYMPTOMS = NoteEmoticonGroup(
    SymptomGroupId.SymptomItem,
    ResourceIds.string.pd_core_symptoms,
    listOf(
        ACNE,
        ECZEMA,
        FEVER,
        BACKACHE,
        CRAVINGS,
        CLUMSINESS,
        HEADACHE,
        DIARRHEA,
        TENDER_BREASTS,
        CRAMPS,
        CONSTIPATION,
        LIGHT_SENSITIVITY,
        FATIGUE,
        BLOATING,
        LACK_OF_APPETITE,
        DIZZINESS,
        HOT_FLASHES,
        TROUBLE_CONCENTRATING,
        NAUSEA,
        SWELLING,
        CRYING_SPELLS,
        INSOMNIA,
        JOINT_PAIN,
        LACK_OF_ENERGY,
        HYPERSOMNIA,
        SORE_THROAT,
        LOSS_OF_INTEREST
    )
)
//endregion

//region moods
val HAPPY = NoteEmoticon(
    UUID.randomUUID(),
    8,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_happy,
    icon = ResourceIds.drawable.ic_mood_happy
)

/**
 * Mood integers are 18 distinct values drawn from 1 to 31 with gaps. CALM takes 2, while HAPPY,
 * declared just above, takes 8.
 */
val CALM = NoteEmoticon(
    UUID.randomUUID(),
    2,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_calm,
    icon = ResourceIds.drawable.ic_mood_calm
)

/**
 * Value 5.
 */
val ENERGETIC = NoteEmoticon(
    UUID.randomUUID(),
    5,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_energetic,
    icon = ResourceIds.drawable.ic_mood_energetic
)

/**
 * Value 28.
 */
val CONFIDENT = NoteEmoticon(
    UUID.randomUUID(),
    28,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_confident,
    icon = ResourceIds.drawable.ic_mood_confident
)

/**
 * Value 29.
 */
val FRISKY = NoteEmoticon(
    UUID.randomUUID(),
    29,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_frisky,
    icon = ResourceIds.drawable.ic_mood_frisky
)

/**
 * Value 14. Its drawable is ic_mood_mood_swings, not a name ending in moody, so any search by
 * resource name must use that key.
 */
val MOODY = NoteEmoticon(
    UUID.randomUUID(),
    14,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_moody,
    icon = ResourceIds.drawable.ic_mood_mood_swings
)

/**
 * Value 16.
 */
val SAD = NoteEmoticon(
    UUID.randomUUID(),
    16,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_sad,
    icon = ResourceIds.drawable.ic_mood_sad
)

/**
 * Value 23.
 */
val ANXIOUS = NoteEmoticon(
    UUID.randomUUID(),
    23,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_anxious,
    icon = ResourceIds.drawable.ic_mood_anxious
)

/**
 * Value 4.
 */
val DEPRESSED = NoteEmoticon(
    UUID.randomUUID(),
    4,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_depressed,
    icon = ResourceIds.drawable.ic_mood_depressed
)

/**
 * Value 26.
 */
val OBSESSIVE = NoteEmoticon(
    UUID.randomUUID(),
    26,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_obsessive,
    icon = ResourceIds.drawable.ic_mood_obsessive
)

/**
 * Value 3.
 */
val CONFUSED = NoteEmoticon(
    UUID.randomUUID(),
    3,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_confused,
    icon = ResourceIds.drawable.ic_mood_confused
)

/**
 * Value 1, the lowest mood number, although the item is listed twelfth. The blank line before the
 * closing parenthesis has no effect.
 */
val ANGRY = NoteEmoticon(
    UUID.randomUUID(),
    1,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_angry,
    icon = ResourceIds.drawable.ic_mood_angry

)

/**
 * Value 24.
 */
val GUILTY = NoteEmoticon(
    UUID.randomUUID(),
    24,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_guilty,
    icon = ResourceIds.drawable.ic_mood_guilty
)

/**
 * Value 25.
 */
val IRRITATED = NoteEmoticon(
    UUID.randomUUID(),
    25,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_irritated,
    icon = ResourceIds.drawable.ic_mood_irritated
)

/**
 * Value 30.
 */
val APATHETIC = NoteEmoticon(
    UUID.randomUUID(),
    30,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_apathetic,
    icon = ResourceIds.drawable.ic_mood_apathetic
)

/**
 * Value 27.
 */
val SELF_CRITICAL = NoteEmoticon(
    UUID.randomUUID(),
    27,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_self_critical,
    icon = ResourceIds.drawable.ic_mood_self_critical
)

/**
 * Value 12.
 */
val LETHARGIC = NoteEmoticon(
    UUID.randomUUID(),
    12,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_lethargic,
    icon = ResourceIds.drawable.ic_mood_lethargic
)

/**
 * Value 31, the highest mood integer.
 */
val OVERWHELMED = NoteEmoticon(
    UUID.randomUUID(),
    31,
    colorResourceId = ResourceIds.color.pdcore_moods,
    name = ResourceIds.string.pd_core_period_moods_overwhelmed,
    icon = ResourceIds.drawable.ic_mood_overwhelmed
)

/**
 * Lists all 18 moods once each. Iterating it starts with the integers 8, 2, 5, 28, 29, so callers
 * that need a numeric order must sort.
 */
val MOODS = NoteEmoticonGroup(
    SymptomGroupId.MoodItem,
    ResourceIds.string.pd_core_moods,
    listOf(
        HAPPY,
        CALM,
        ENERGETIC,
        CONFIDENT,
        FRISKY,
        MOODY,
        SAD,
        ANXIOUS,
        DEPRESSED,
        OBSESSIVE,
        CONFUSED,
        ANGRY,
        GUILTY,
        IRRITATED,
        APATHETIC,
        SELF_CRITICAL,
        LETHARGIC,
        OVERWHELMED
    )
)

//endregion
//region contraception

val PILL = NoteEmoticon(
    UUID.randomUUID(),
    1,
    colorResourceId = ResourceIds.color.pdcore_contraception,
    name = ResourceIds.string.pd_core_period_contraception_pill,
    icon = ResourceIds.drawable.ic_contraception_pill
)

/**
 * Contraception integers cover 1 to 9 once each. FORGOT_PILL's 2 follows PILL's 1.
 */
val FORGOT_PILL = NoteEmoticon(
    UUID.randomUUID(),
    2,
    colorResourceId = ResourceIds.color.pdcore_contraception,
    name = ResourceIds.string.pd_core_period_contraception_forgot_pill,
    icon = ResourceIds.drawable.ic_contraception_forgot_pill
)

/**
 * Value 3.
 */
val YESTERDAYS_PILL = NoteEmoticon(
    UUID.randomUUID(),
    3,
    colorResourceId = ResourceIds.color.pdcore_contraception,
    name = ResourceIds.string.pd_core_period_contraception_yesterdays_pill,
    icon = ResourceIds.drawable.ic_contraception_yesterdays_pill
)

/**
 * Value 4.
 */
val PLAN_B = NoteEmoticon(
    UUID.randomUUID(),
    4,
    colorResourceId = ResourceIds.color.pdcore_contraception,
    name = ResourceIds.string.pd_core_period_contraception_plan_b,
    icon = ResourceIds.drawable.ic_contraception_plan_b
)

/**
 * Value 9 even though it is listed fifth, so the group list reads 1, 2, 3, 4, 9, 5, 6, 7, 8.
 */
val CONDOM = NoteEmoticon(
    UUID.randomUUID(),
    9,
    colorResourceId = ResourceIds.color.pdcore_contraception,
    name = ResourceIds.string.pd_core_period_contraception_condom,
    icon = ResourceIds.drawable.ic_contraception_condom
)

/**
 * Value 5, listed after CONDOM.
 */
val BROKEN_CONDOM = NoteEmoticon(
    UUID.randomUUID(),
    5,
    colorResourceId = ResourceIds.color.pdcore_contraception,
    name = ResourceIds.string.pd_core_period_contraception_broken_condom,
    icon = ResourceIds.drawable.ic_contraception_broken_condom
)

/**
 * Value 6.
 */
val PULL_OUT_METHOD = NoteEmoticon(
    UUID.randomUUID(),
    6,
    colorResourceId = ResourceIds.color.pdcore_contraception,
    name = ResourceIds.string.pd_core_period_contraception_pull_out_method,
    icon = ResourceIds.drawable.ic_contraception_pull_out_method
)

/**
 * Value 7.
 */
val CONTRACEPTIVE_RING = NoteEmoticon(
    UUID.randomUUID(),
    7,
    colorResourceId = ResourceIds.color.pdcore_contraception,
    name = ResourceIds.string.pd_core_period_contraception_contraceptive_ring,
    icon = ResourceIds.drawable.ic_contraception_contraceptive_ring
)

/**
 * Value 8, the last contraception item in the list.
 */
val CONTRACEPTIVE_PATCH = NoteEmoticon(
    UUID.randomUUID(),
    8,
    colorResourceId = ResourceIds.color.pdcore_contraception,
    name = ResourceIds.string.pd_core_period_contraception_contraceptive_patch,
    icon = ResourceIds.drawable.ic_contraception_contraceptive_patch
)

val CONTRACEPTION = NoteEmoticonGroup(
    SymptomGroupId.ContraceptionItem,
    ResourceIds.string.pd_core_contraception,
    listOf(
        PILL,
        FORGOT_PILL,
        YESTERDAYS_PILL,
        PLAN_B,
        CONDOM,
        BROKEN_CONDOM,
        PULL_OUT_METHOD,
        CONTRACEPTIVE_RING,
        CONTRACEPTIVE_PATCH
    )
)
//endregion

//region medication
val PAIN_RELIEVER = NoteEmoticon(
    UUID.randomUUID(),
    1,
    colorResourceId = ResourceIds.color.pdcore_medication,
    name = ResourceIds.string.pd_core_period_medication_pain_reliever,
    icon = ResourceIds.drawable.ic_medication_pain_reliever
)

/**
 * Shares the ic_medication_my_medication drawable with MY_MEDICATION. A change to that drawable
 * affects both entries.
 */
val ALLERGY_RELIEVER = NoteEmoticon(
    UUID.randomUUID(),
    2,
    colorResourceId = ResourceIds.color.pdcore_medication,
    name = ResourceIds.string.pd_core_period_medication_allergy_reliever,
    icon = ResourceIds.drawable.ic_medication_my_medication
)

/**
 * Value 3, the last of the three medication items.
 */
val MY_MEDICATION = NoteEmoticon(
    UUID.randomUUID(),
    3,
    colorResourceId = ResourceIds.color.pdcore_medication,
    name = ResourceIds.string.pd_core_period_medication_my_medication,
    icon = ResourceIds.drawable.ic_medication_my_medication
)


/**
 * Three medication items in ascending order 1, 2, 3, each using pdcore_medication.
 */
val MEDICATION = NoteEmoticonGroup(
    SymptomGroupId.MedicationItem,
    ResourceIds.string.pd_core_medication,
    listOf(
        PAIN_RELIEVER,
        ALLERGY_RELIEVER,
        MY_MEDICATION
    )
)
//endregion

//region supplements
val CALCIUM = NoteEmoticon(
    UUID.randomUUID(),
    1,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_calcium,
    icon = ResourceIds.drawable.ic_medication_calcium,
    iconSize = IconSize.SMALL
)

/**
 * Each supplement passes IconSize.SMALL, while every non-supplement except WORKOUT omits iconSize
 * and keeps the constructor's value. Supplement names and icons use pd_core_period_medication_ and
 * ic_medication_ keys, so group membership comes from the SUPPLEMENTS list, not from the resource
 * prefix.
 */
val IRON = NoteEmoticon(
    UUID.randomUUID(),
    2,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_iron,
    icon = ResourceIds.drawable.ic_medication_iron,
    iconSize = IconSize.SMALL
)

/**
 * Value 3. Supplement integers run 1 to 21 in declaration order with no gaps.
 */
val MAGNESIUM = NoteEmoticon(
    UUID.randomUUID(),
    3,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_magnesium,
    icon = ResourceIds.drawable.ic_medication_magnesium,
    iconSize = IconSize.SMALL
)

/**
 * Value 4.
 */
val NIACIN = NoteEmoticon(
    UUID.randomUUID(),
    4,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_niacin,
    icon = ResourceIds.drawable.ic_medication_niacin,
    iconSize = IconSize.SMALL
)

/**
 * Value 5.
 */
val SELENIUM = NoteEmoticon(
    UUID.randomUUID(),
    5,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_selenium,
    icon = ResourceIds.drawable.ic_medication_selenium,
    iconSize = IconSize.SMALL
)

/**
 * Value 6.
 */
val VITAMIN_A = NoteEmoticon(
    UUID.randomUUID(),
    6,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_vitamin_a,
    icon = ResourceIds.drawable.ic_medication_vitamin_a,
    iconSize = IconSize.SMALL
)

/**
 * Value 7.
 */
val VITAMIN_B6 = NoteEmoticon(
    UUID.randomUUID(),
    7,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_vitamin_b6,
    icon = ResourceIds.drawable.ic_medication_vitamin_b6,
    iconSize = IconSize.SMALL
)

/**
 * Value 8.
 */
val VITAMIN_B12 = NoteEmoticon(
    UUID.randomUUID(),
    8,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_vitamin_b12,
    icon = ResourceIds.drawable.ic_medication_vitamin_b12,
    iconSize = IconSize.SMALL
)

/**
 * Value 9.
 */
val VITAMIN_C = NoteEmoticon(
    UUID.randomUUID(),
    9,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_vitamin_c,
    icon = ResourceIds.drawable.ic_medication_vitamin_c,
    iconSize = IconSize.SMALL
)

/**
 * Value 10.
 */
val VITAMIN_D = NoteEmoticon(
    UUID.randomUUID(),
    10,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_vitamin_d,
    icon = ResourceIds.drawable.ic_medication_vitamin_d,
    iconSize = IconSize.SMALL
)

/**
 * Value 11.
 */
val ZINC = NoteEmoticon(
    UUID.randomUUID(),
    11,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_zinc,
    icon = ResourceIds.drawable.ic_medication_zinc,
    iconSize = IconSize.SMALL
)

/**
 * Value 12.
 */
val COLLAGEN = NoteEmoticon(
    UUID.randomUUID(),
    12,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_collagen,
    icon = ResourceIds.drawable.ic_medication_collagen,
    iconSize = IconSize.SMALL
)

/**
 * Uses ic_medication_ginseng_and_whey_protein, the same drawable as GINSENG.
 */
val WHEY_PROTEIN = NoteEmoticon(
    UUID.randomUUID(),
    13,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_whey_protein,
    icon = ResourceIds.drawable.ic_medication_ginseng_and_whey_protein,
    iconSize = IconSize.SMALL
)

/**
 * Value 14.
 */
val ASHWAGANDHA = NoteEmoticon(
    UUID.randomUUID(),
    14,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_ashwagandha,
    icon = ResourceIds.drawable.ic_medication_ashwagandha,
    iconSize = IconSize.SMALL
)

/**
 * Value 15.
 */
val CBD = NoteEmoticon(
    UUID.randomUUID(),
    15,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_cbd,
    icon = ResourceIds.drawable.ic_medication_cbd,
    iconSize = IconSize.SMALL
)

/**
 * Value 16.
 */
val GINGER = NoteEmoticon(
    UUID.randomUUID(),
    16,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_ginger,
    icon = ResourceIds.drawable.ic_medication_ginger,
    iconSize = IconSize.SMALL
)

/**
 * Shares the combined ginseng and whey protein drawable with WHEY_PROTEIN.
 */
val GINSENG = NoteEmoticon(
    UUID.randomUUID(),
    17,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_ginseng,
    icon = ResourceIds.drawable.ic_medication_ginseng_and_whey_protein,
    iconSize = IconSize.SMALL
)

/**
 * Value 18.
 */
val MACA = NoteEmoticon(
    UUID.randomUUID(),
    18,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_maca,
    icon = ResourceIds.drawable.ic_medication_maca,
    iconSize = IconSize.SMALL
)

/**
 * Value 19.
 */
val TURMERIC = NoteEmoticon(
    UUID.randomUUID(),
    19,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_turmeric,
    icon = ResourceIds.drawable.ic_medication_turmeric,
    iconSize = IconSize.SMALL
)

/**
 * Value 20.
 */
val VALERIAN_ROOT = NoteEmoticon(
    UUID.randomUUID(),
    20,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_valerian_root,
    icon = ResourceIds.drawable.ic_medication_valerian_root,
    iconSize = IconSize.SMALL
)

/**
 * Value 21, the last and highest supplement integer.
 */
val FOLIC_ACID = NoteEmoticon(
    UUID.randomUUID(),
    21,
    colorResourceId = ResourceIds.color.pdcore_supplements,
    name = ResourceIds.string.pd_core_period_medication_folic_acid,
    icon = ResourceIds.drawable.ic_medication_folic_acid,
    iconSize = IconSize.SMALL
)

/**
 * Lists all 21 supplements in the same order as their integers, so iterating it yields 1 through
 * 21.
 */
val SUPPLEMENTS = NoteEmoticonGroup(
    SymptomGroupId.SupplementItem,
    ResourceIds.string.pd_core_supplements,
    listOf(
        CALCIUM,
        IRON,
        MAGNESIUM,
        NIACIN,
        SELENIUM,
        VITAMIN_A,
        VITAMIN_B6,
        VITAMIN_B12,
        VITAMIN_C,
        VITAMIN_D,
        ZINC,
        COLLAGEN,
        WHEY_PROTEIN,
        ASHWAGANDHA,
        CBD,
        GINGER,
        GINSENG,
        MACA,
        TURMERIC,
        VALERIAN_ROOT,
        FOLIC_ACID
    )
)
//endregion

//region habits
val JUNK_FOOD = NoteEmoticon(
    UUID.randomUUID(),
    1,
    colorResourceId = ResourceIds.color.pdcore_bad_habits,
    name = ResourceIds.string.pd_core_period_diet_events_junk_food,
    icon = ResourceIds.drawable.ic_diet_events_junk_food
)

/**
 * The habit emoticons draw from one integer sequence shared by GOOD_HABITS and BAD_HABITS, with no
 * value used twice. It runs 1, 2, 3, 8, 9, 11 to 18, so 4 to 7 and 10 never occur.
 */
val CIGARETTES = NoteEmoticon(
    UUID.randomUUID(),
    2,
    colorResourceId = ResourceIds.color.pdcore_bad_habits,
    name = ResourceIds.string.pd_core_period_diet_events_cigarettes,
    icon = ResourceIds.drawable.ic_diet_events_cigarettes
)

/**
 * Value 3. It uses pdcore_bad_habits and is placed first in BAD_HABITS.
 */
val ALCOHOL = NoteEmoticon(
    UUID.randomUUID(),
    3,
    colorResourceId = ResourceIds.color.pdcore_bad_habits,
    name = ResourceIds.string.pd_core_period_diet_events_alcohol,
    icon = ResourceIds.drawable.ic_diet_events_alcohol
)

/**
 * Value 8, the lowest good-habit number. Good and bad habits both use pd_core_period_diet_events_
 * strings, so the color resource and the group list are what separate them.
 */
val SOCIALIZING = NoteEmoticon(
    UUID.randomUUID(),
    8,
    colorResourceId = ResourceIds.color.pdcore_good_habits,
    name = ResourceIds.string.pd_core_period_diet_events_socializing,
    icon = ResourceIds.drawable.ic_diet_events_socializing
)

/**
 * Value 9.
 */
val MASSAGE = NoteEmoticon(
    UUID.randomUUID(),
    9,
    colorResourceId = ResourceIds.color.pdcore_good_habits,
    name = ResourceIds.string.pd_core_period_diet_events_massage,
    icon = ResourceIds.drawable.ic_diet_events_massage
)

/**
 * Value 11.
 */
val SPA = NoteEmoticon(
    UUID.randomUUID(),
    11,
    colorResourceId = ResourceIds.color.pdcore_good_habits,
    name = ResourceIds.string.pd_core_period_diet_events_spa,
    icon = ResourceIds.drawable.ic_diet_events_spa
)

/**
 * Value 12.
 */
val HOBBY = NoteEmoticon(
    UUID.randomUUID(),
    12,
    colorResourceId = ResourceIds.color.pdcore_good_habits,
    name = ResourceIds.string.pd_core_period_diet_events_hobby,
    icon = ResourceIds.drawable.ic_diet_events_hobby
)

/**
 * Value 13.
 */
val TRAVEL = NoteEmoticon(
    UUID.randomUUID(),
    13,
    colorResourceId = ResourceIds.color.pdcore_good_habits,
    name = ResourceIds.string.pd_core_period_diet_events_travel,
    icon = ResourceIds.drawable.ic_diet_events_travel
)

/**
 * Value 14.
 */
val SELF_CARE_DAY = NoteEmoticon(
    UUID.randomUUID(),
    14,
    colorResourceId = ResourceIds.color.pdcore_good_habits,
    name = ResourceIds.string.pd_core_period_diet_events_self_care_day,
    icon = ResourceIds.drawable.ic_diet_events_self_care_day
)

/**
 * Value 16. The string and drawable keys say sugar rather than sweets.
 */
val SWEETS = NoteEmoticon(
    UUID.randomUUID(),
    16,
    colorResourceId = ResourceIds.color.pdcore_bad_habits,
    name = ResourceIds.string.pd_core_period_diet_events_sugar,
    icon = ResourceIds.drawable.ic_diet_events_sugar
)

/**
 * Value 17, with the pdcore_bad_habits color.
 */
val CANNABIS = NoteEmoticon(
    UUID.randomUUID(),
    17,
    colorResourceId = ResourceIds.color.pdcore_bad_habits,
    name = ResourceIds.string.pd_core_period_diet_events_cannabis,
    icon = ResourceIds.drawable.ic_diet_events_cigarettes
)

/**
 * Value 18, the highest habit number.
 */
val ENERGY_DRINKS = NoteEmoticon(
    UUID.randomUUID(),
    18,
    colorResourceId = ResourceIds.color.pdcore_bad_habits,
    name = ResourceIds.string.pd_core_period_diet_events_energy_drinks,
    icon = ResourceIds.drawable.ic_diet_events_alcohol
)

/**
 * Value 15, and the only emoticon here that passes IconSize.MEDIUM. Its drawable is an
 * ic_good_habits_ key rather than an ic_diet_events_ one.
 */
val WORKOUT = NoteEmoticon(
    UUID.randomUUID(),
    15,
    colorResourceId = ResourceIds.color.pdcore_good_habits,
    name = ResourceIds.string.pd_core_period_diet_events_workout,
    icon = ResourceIds.drawable.ic_good_habits_workout,
    iconSize = IconSize.MEDIUM
)

/**
 * Seven items whose integers, read in list order, are 8, 14, 12, 13, 9, 11, 15.
 */
val GOOD_HABITS = NoteEmoticonGroup(
    SymptomGroupId.GoodHabits,
    ResourceIds.string.pd_core_good_habits,
    listOf(
        SOCIALIZING,
        SELF_CARE_DAY,
        HOBBY,
        TRAVEL,
        MASSAGE,
        SPA,
        WORKOUT
    )
)

/**
 * Six items whose integers, read in list order, are 3, 1, 2, 17, 18, 16.
 */
val BAD_HABITS = NoteEmoticonGroup(
    SymptomGroupId.BadHabits,
    ResourceIds.string.pd_core_bad_habits,
    listOf(
        ALCOHOL,
        JUNK_FOOD,
        CIGARETTES,
        CANNABIS,
        ENERGY_DRINKS,
        SWEETS
    )
)
//endregion

val ALL_NOTE_EMOTICON_GROUPS = listOf(
    DISCHARGE,
    FLOW,
    MOODS,
    SYMPTOMS,
    SEX, CONTRACEPTION,
    MEDICATION,
    SUPPLEMENTS,
    GOOD_HABITS,
    BAD_HABITS
)

/**
 * Returns the group holding an item, given that item's UUID. Because every UUID comes from
 * UUID.randomUUID() at startup, only ids read from these same objects during the current run can
 * match. A saved id from an earlier run finds no group and yields null. ALL_NOTE_EMOTICON_GROUPS
 * holds ten groups, and each of the 106 emoticons appears in exactly one of them.
 */
fun getParent(itemId: UUID): NoteEmoticonGroup? {
    // Scans ALL_NOTE_EMOTICON_GROUPS in its order: DISCHARGE, FLOW, MOODS, SYMPTOMS, SEX,
    // CONTRACEPTION, MEDICATION, SUPPLEMENTS, GOOD_HABITS, BAD_HABITS. It stops at the first group
    // whose hasItemWithId returns true and returns null if none does. For example, if
    // hasItemWithId matches CRAMPS's UUID, the first three groups are checked and SYMPTOMS is
    // returned on the fourth call.
    return ALL_NOTE_EMOTICON_GROUPS.firstOrNull { it.hasItemWithId(itemId) }
}
