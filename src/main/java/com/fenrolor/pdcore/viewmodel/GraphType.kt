package com.fenrolor.pdcore.viewmodel

/**
 * Type that describes which graph to show.
 */
enum class GraphType {
    CYCLE,

    PERIOD,
}
