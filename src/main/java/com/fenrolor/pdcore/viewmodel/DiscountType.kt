/*
 * Discount tiers: none, or one of ten named levels from 20 to 75.
 */
package com.fenrolor.pdcore.viewmodel

enum class DiscountType {
    NO_DISCOUNT,
    DISCOUNT_20,
    DISCOUNT_30,
    DISCOUNT_40,
    DISCOUNT_45,
    DISCOUNT_50,
    DISCOUNT_55,
    DISCOUNT_60,
    DISCOUNT_65,
    DISCOUNT_70,
    DISCOUNT_75,
}
