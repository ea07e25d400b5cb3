/*
 * Names the four info cards FenmeTixInfoFragment can show; each value picks that card's texts and
 * image.
 */
package com.fenrolor.cherry.ui.fenmetix.info

enum class FenmeTixCardInfo {
    OVULATION, FERTILITY_INDICATOR, TEMPERATURE_CHANGES, DATA_METER
}
