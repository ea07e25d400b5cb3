/*
 * Methods by which a pregnancy's due date may have been determined.
 */
package com.fenrolor.pdcore.features.pregnancy.model

enum class DueDateCalculatedBy {
    LAST_PERIOD,
    DATE_OF_PUNCTION,
    DATE_OF_EMBRYOTRANSFER,
    I_KNOW_MY_DUE_DATE,
}
