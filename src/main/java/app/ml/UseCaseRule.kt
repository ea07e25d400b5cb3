/*
 * Holds a use case rule's identity, asset URI, version and values, plus mutable file, model and
 * callback.
 */
package app.ml

import java.io.File

class UseCaseRule(
    val useCase: String,
    val assetUri: String,
    val label: String?,
    val version: Int,
    val values: FloatArray?
) {
    var file: File? = null
    var model: MeasurementType2? = null
    var callback: Runnable? = null
}
