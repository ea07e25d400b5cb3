/*
 * Holds one column-range sample: an x index with its low and high values.
 */
package com.fenrolor.pdcore.features.chart

data class MixedChartRange(val index: Int, val valueMin: Int, val valueMax: Int)
