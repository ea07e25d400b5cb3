/*
 * Names the kinds of period information an InfoBuilder is created with.
 */
package com.fenrolor.pdcore.utils

enum class InfoType {
    PREGNANCY, CYCLE, CYCLE_PREDICTION, NO_DATA, POST_PARTUM
}
