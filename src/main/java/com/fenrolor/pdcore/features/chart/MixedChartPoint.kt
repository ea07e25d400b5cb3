/*
 * Holds one line-series sample: an x index and its integer value.
 */
package com.fenrolor.pdcore.features.chart

data class MixedChartPoint(val index: Int, val value: Int)
