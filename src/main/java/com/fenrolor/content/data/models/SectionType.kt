/*
 * Maps each section layout to the exact string that represents it in data, so lookups must compare
 * that type string rather than the enum name.
 */
package com.fenrolor.content.data.models

enum class SectionType(val type: String) {

    HORIZONTAL_SMALL("horizontalSmall"),
    HORIZONTAL_MEDIUM("horizontalMedium"),
    HORIZONTAL_BIG("horizontalBig"),

    VERTICAL_SMALL("verticalSmall"),
    VERTICAL_MEDIUM("verticalMedium"),
    VERTICAL_BIG("verticalBig"),

    /* Custom views */
    CUSTOM_VIEW("customView"),
    /**
     * These three use snake_case strings, unlike the camelCase of the other constants, so matching
     * must use the exact text.
     */
    SUBSCRIPTION_CARD("subscription_card"),
    QUESTIONNAIRE_CARD("questionnaire_card"),
    FOOD_FOR_THOUGHT_CARD("food_for_thought_card"),

    HORIZONTAL_SMALL_CARD("horizontalSmallCard"),
    HORIZONTAL_EXTRA_SMALL_CARD("horizontalExtraSmallCard"),
    HORIZONTAL_MEDIUM_CARD("horizontalMediumCard"),
    VERTICAL_MEDIUM_CARD("verticalMediumCard"),
    VERTICAL_BIG_CARD("verticalBigCard"),
    VERTICAL_BIG_EXPANDABLE_CARD("verticalBigExpandableCard"),
    ACTION_CARD("actionCard"),

    /**
     * The 2 suffix gives constants and strings separate from the unsuffixed cards above.
     */
    HORIZONTAL_EXTRA_SMALL_CARD_2("horizontalExtraSmallCard2"),
    HORIZONTAL_SMALL_CARD_2("horizontalSmallCard2"),
    HORIZONTAL_BIG_CARD_2("horizontalBigCard2")
}
