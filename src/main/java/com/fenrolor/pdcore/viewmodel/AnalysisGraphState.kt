/*
 * Holds one chart series: labelled day counts, an optional average, the highlighted label and the
 * graph kind.
 */
package com.fenrolor.pdcore.viewmodel

import kotlin.Pair

data class AnalysisGraphState(
    val rows: List<Pair<String, Int>>,
    val averageLength: Int?,
    val accentuatedRow: String,
    val type: GraphType
)
