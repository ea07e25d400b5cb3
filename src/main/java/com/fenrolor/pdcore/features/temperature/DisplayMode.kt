/*
 * Names the two display ranges, Weekly and Monthly; navigation arguments default to Weekly.
 */
package com.fenrolor.pdcore.features.temperature

enum class DisplayMode {
    Weekly, Monthly
}
