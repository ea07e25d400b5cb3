/*
 * Unchecked error raised when an added value is out of range or already inside a segment.
 */
package com.fenrolor.pdcore.features.segment

internal class AddToSegmentInvalidInputData(message: String) : RuntimeException(message)
