/*
 * Names the four ways a pregnancy's start date can be given.
 */
package com.fenrolor.pdcore.features.pregnancy

enum class PregnancyStartMethod {
    LAST_PERIOD,
    DUE_DATE,
    EMBRYOTRANSFER,
    PUNCTION
}
