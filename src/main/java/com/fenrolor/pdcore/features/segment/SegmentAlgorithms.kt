package com.fenrolor.pdcore.features.segment

import java.util.NavigableMap

/**
 * Segments map a start to an inclusive end, and a null end stays open up to lastValueReference.
 * Adds element, merging with neighbours exactly one step away, and returns the resulting segment.
 */
fun <T : Comparable<T>> addToSegments(
    element: T,
    segments: NavigableMap<T, T?>,
    lastValueReference: T,
    minusOne: (T) -> T,
    plusOne: (T) -> T,
): Pair<T, T?> {
    if (element > lastValueReference) {
        throw AddToSegmentInvalidInputData("New data shouldn't be greater than last value!")
    }

    // Only a closed lower segment ending one step before element is merged, e.g. {1→3} plus 4
    // gives {1→4}.
    val lowerEntry: Pair<T, T?>? = segments.floorKey(element)?.let { lowerKey ->
        segments[lowerKey]
            .takeIf { lowerValue ->
                // a lower segment must be closed and end before the new element
                if (lowerKey == element || lowerValue == null || (lowerValue as Comparable<T>) >= element) {
                    throw AddToSegmentInvalidInputData("New data is contained in lower segment! Can't add it again.")
                }
                val isContiguousToExistingSegment = lowerValue.equals(minusOne(element))
                isContiguousToExistingSegment
            }
            ?.let { lowerValue -> lowerKey to lowerValue }
    }
    // A key equal to element was already rejected above, so only strictly higher keys matter here.
    val ceilingEntry = segments.higherKey(element)?.let { higherKey ->
        // no segment may start after the last value
        if (lastValueReference < higherKey) {
            throw AddToSegmentInvalidInputData("If we are adding last value, there shouldn't be any segment greater than new value!")
        } else {
            val isContiguousToNewSegment = plusOne(element) == higherKey
            if (isContiguousToNewSegment) {
                higherKey to segments[higherKey]
            } else {
                null
            }
        }
    }

    val key: T
    val range: T?
    when {
        // Bridging both neighbours: {1→3, 5→7} plus 4 becomes {1→7}, and the upper entry is
        // dropped.
        lowerEntry != null &&
            ceilingEntry != null -> {
            key = lowerEntry.first
            range = ceilingEntry.second
            segments.remove(ceilingEntry.first)
        }
        // Reaching the last value leaves the merged segment open.
        lowerEntry != null && element == lastValueReference -> {
            key = lowerEntry.first
            range = null
        }
        lowerEntry != null -> {
            // we update the lower segment as a new value is placed in the range
            key = lowerEntry.first
            range = element
        }
        ceilingEntry != null -> {
            // we delete the ceiling segment from the map
            key = element
            range = ceilingEntry.second
            segments.remove(ceilingEntry.first)
        }
        else -> {
            // we don't have any near segments, so we will just add a new segment that will hold a new value
            if (element != lastValueReference) {
                key = element
                range = element
            } else {
                key = element
                range = null
            }
        }
    }
    segments[key] = range

    return key to range
}

/**
 * Returns the segment holding element, or null when element is null, after the last value, before
 * every start, or past a closed end. An open end covers everything up to lastValueReference.
 */
fun <T : Comparable<T>> findSegment(
    element: T?,
    segments: NavigableMap<T, T?>,
    lastValueReference: T,
): Pair<T, T?>? {
    if (element != null && element <= lastValueReference) {
        val lowerEntry: T = segments.floorKey(element) ?: return null
        val value = segments[lowerEntry]
        if (value != null && element > value) return null
        return lowerEntry to value
    } else {
        return null
    }
}

/**
 * Removes one element by shrinking or splitting its segment. Returns the segment as it was before
 * the change, or null when no segment holds element.
 */
fun <T : Comparable<T>> removeFromSegments(
    element: T,
    segments: NavigableMap<T, T?>,
    lastValueReference: T,
    minusOne: (T) -> T,
    plusOne: (T) -> T,
): Pair<T, T?>? {
    val segment = segments.floorKey(element)?.let { lowerKey -> lowerKey to segments[lowerKey] } ?: return null

    // segment starting at the last value is removed completely
    if (segment.first == element && element == lastValueReference) {
        segments.remove(segment.first)
    } else {
        when {
            // segment starts at element
            segment.first == element -> {
                segments.remove(segment.first)

                // re-add the rest of the segment after element
                if (segment.second != element) {
                    // An open segment stays open from the next step on.
                    segments[plusOne(element)] = segment.second
                }
            }
            // segment ends before element
            segment.second != null && segment.second!! < element -> return null
            segment.second != null && segment.second == element -> {
                // keep first key and update second key with one less
                segments.remove(segment.first)
                segments[segment.first] = minusOne(element)
            }
            // split the segment around element
            else -> {
                // Split: {1→9} minus 5 gives {1→4, 6→9}. At the last value the upper part is
                // dropped.
                segments.remove(segment.first)
                segments[segment.first] = minusOne(element)

                if (element != lastValueReference) {
                    segments[plusOne(element)] = segment.second
                }
            }
        }
    }

    return segment
}
