package com.fenrolor.pdcore.repository.model

/**
 * Holds plain strings, which are not checked against FenmeTixAllDeviceData ids.
 */
data class FenmeTixDeviceDataList(
    val data: List<String>,
)
