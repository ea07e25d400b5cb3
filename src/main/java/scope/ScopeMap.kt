/*
 * Maps each key to one or more scopes. A single scope is stored directly as the value, and the
 * value becomes a MutableScatterSet once a second distinct scope arrives. add writes straight into
 * the scatter map's slot arrays; remove and removeScope read metadata words directly, eight
 * one-byte slot tags per Long, where a tag below 128 marks an occupied slot. Both removal methods
 * drop a key once its set empties.
 */
package scope

import collection.MutableScatterMap
import collection.MutableScatterSet

class ScopeMap {
    /**
     * Each value is either a lone scope or a MutableScatterSet of scopes.
     */
    @kotlin.jvm.JvmField
    public val map: MutableScatterMap<kotlin.Any?, kotlin.Any?> = MutableScatterMap()
    public fun add(key: kotlin.Any?, scope: kotlin.Any?) {
        // A non-negative result is the slot of an existing key; a negative one is the inverse of a
        // free slot, so -6 means slot 5.
        val index: Int = map.findInsertIndex(key)
        val absent: Boolean = index < 0

        val current: kotlin.Any? = if (absent) null else map.values[index]
        val newValue: kotlin.Any? =
            if (current == null) {
                // Common case: Set has only one value.
                scope
            } else if (current is MutableScatterSet<*>) {
                // Rare case: Adding to existing Set.
                val set = current as MutableScatterSet<kotlin.Any?>
                set.add(scope)
                set
            } else if (current !== scope) {
                // Rare case: Must create new Set since adding new distinct value.
                val set = MutableScatterSet<kotlin.Any?>()
                set.add(current)
                // This check uses identity, so a distinct object that equals the stored one still
                // turns the value into a set.
                set.add(scope)
                set
            } else {
                // Single-value no-op, reuse existing value.
                current
            }

        if (absent) {
            map.keys[index.inv()] = key
            map.values[index.inv()] = newValue
        } else {
            map.values[index] = newValue
        }
    }

    public fun remove(key: kotlin.Any?, scope: kotlin.Any?): kotlin.Boolean {
        // A missing key, or one stored with null, is reported as not found.
        val existing: kotlin.Any? = map.get(key)
        if (existing == null) return false

        // A lone value removes the key only when it equals scope by equals, unlike removeScope,
        // which compares by identity.
        return when (existing) {
            is MutableScatterSet<*> -> {
                val set = existing as MutableScatterSet<kotlin.Any?>
                // Probe the set's hash groups for the slot holding the scope.
                val hash: kotlin.Int = (scope?.hashCode() ?: 0) * -862048943
                val mixedHash: kotlin.Int = hash xor (hash shl 16)
                val hashTag: kotlin.Int = mixedHash and 0x7f
                val probeMask: kotlin.Int = set._capacity
                var probeOffset: kotlin.Int = (mixedHash ushr 7) and probeMask
                var probeIndex = 0
                var index = -1
                probe@ while (true) {
                    val metadata: kotlin.LongArray = set.metadata
                    // Reads eight tag bytes starting at probeOffset, which may span two Longs:
                    // offset 10 takes word 1 shifted right 16 bits joined with the low bits of
                    // word 2, and when bitOffset is 0 the mask removes the second word.
                    val slotOffset = probeOffset shr 3
                    val bitOffset = (probeOffset and 7) shl 3
                    val group: kotlin.Long =
                        ((-(bitOffset.toLong()) shr 63) and (metadata[slotOffset + 1] shl (64 - bitOffset))) or
                            (metadata[slotOffset] ushr bitOffset)
                    // XOR with the tag repeated in every byte zeroes each matching byte, and the
                    // next line turns each zero byte into a set high bit.
                    val tagBits: kotlin.Long = (hashTag.toLong() * 0x0101010101010101L) xor group
                    var matches: kotlin.Long =
                        tagBits.inv() and (tagBits - 0x0101010101010101L) and -0x7f7f7f7f7f7f7f80L
                    while (matches != 0L) {
                        // Trailing zero bits divided by 8 give the matching byte's position in the
                        // group, which is then added to probeOffset and wrapped by the mask.
                        val candidate = ((matches.countTrailingZeroBits() shr 3) + probeOffset) and probeMask
                        if (set.elements[candidate] == scope) {
                            index = candidate
                            break@probe
                        }
                        matches = matches and (matches - 1L)
                    }
                    // An empty slot in the group ends the probe.
                    if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) != 0L) {
                        break
                    }
                    // The step grows by 8 after each miss, so the offset moves 8, then 16, then 24
                    // slots further.
                    probeIndex += 8
                    probeOffset = (probeOffset + probeIndex) and probeMask
                }
                val removed: kotlin.Boolean = index >= 0
                if (removed) {
                    set.removeElementAt(index)
                }
                if (removed && set.isEmpty()) {
                    map.remove(key)
                }
                removed
            }

            scope -> {
                map.remove(key)
                true
            }

            else -> false
        }
    }

    /**
     * Removes this exact scope object from every key and deletes keys left with no scopes,
     * scanning every occupied slot of the map and of each set value.
     */
    public fun removeScope(scope: kotlin.Any?) {
        val metadata: kotlin.LongArray = map.metadata
        // The final metadata word is left out of the scan, and an array of fewer than two words
        // skips the scan entirely.
        val metadataLastIndex = metadata.size - 2
        if (metadataLastIndex >= 0) {
            var metadataIndex = 0
            while (true) {
                var slotBits: kotlin.Long = metadata[metadataIndex]
                // Check if any slot is not empty
                if ((slotBits.inv() shl 7) and slotBits and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                    // r is 8 for every word before the last scanned one and 7 for that last word:
                    // with a last index of 1, word 0 gives 8 and word 1 gives 7.
                    val r: kotlin.Int = 8 - ((metadataIndex - metadataLastIndex).inv() ushr 31)
                    for (slotRIndex in 0 until r) {
                        // The low byte is the current slot's tag, and the shift by 8 after each
                        // slot brings the next tag down.
                        val isOccupied: kotlin.Boolean = (slotBits and 0xffL) < 128L
                        if (isOccupied) {
                            // Word 2 at position 3 gives entry 19.
                            val entryIndex: kotlin.Int = (metadataIndex shl 3) + slotRIndex
                            val key: kotlin.Any? = map.keys[entryIndex]
                            val value: kotlin.Any? = map.values[entryIndex]

                            if (value is MutableScatterSet<*>) {
                                val set = value as MutableScatterSet<kotlin.Any?>

                                val keys = set.elements
                                val scopeMetadata = set.metadata

                                val scopeMetadataLastIndex = scopeMetadata.size - 2

                                if (scopeMetadataLastIndex >= 0) {
                                    var scopeMetadataIndex = 0

                                    while (true) {
                                        var scopeSlotBits = scopeMetadata[scopeMetadataIndex]
                                        if (
                                            (scopeSlotBits.inv() shl 7) and scopeSlotBits and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L
                                        ) {
                                            val scopeR: kotlin.Int =
                                                8 - ((scopeMetadataIndex - scopeMetadataLastIndex).inv() ushr 31)
                                            for (scopeSlotRIndex in 0 until scopeR) {
                                                val scopeIsOccupied: kotlin.Boolean =
                                                    (scopeSlotBits and 0xffL) < 128L
                                                if (scopeIsOccupied) {
                                                    val keyIndex: kotlin.Int =
                                                        (scopeMetadataIndex shl 3) +
                                                            scopeSlotRIndex
                                                    val scopeItem = keys[keyIndex]
                                                    // Identity comparison, so an equal but distinct
                                                    // object stays in the set.
                                                    if (scopeItem === scope) {
                                                        set.removeElementAt(keyIndex)
                                                    }
                                                }
                                                scopeSlotBits = scopeSlotBits shr 8
                                            }
                                            if (scopeR != 8) break
                                        }
                                        if (scopeMetadataIndex == scopeMetadataLastIndex) break
                                        scopeMetadataIndex++
                                    }
                                }

                                if (set.isEmpty()) {
                                    map.removeValueAt(entryIndex)
                                }
                            } else if (value === scope) {
                                map.removeValueAt(entryIndex)
                            }
                        }
                        slotBits = slotBits shr 8
                    }
                    // Only the last scanned word has fewer than 8 slots, so the scan stops after
                    // it.
                    if (r != 8) break
                }
                if (metadataIndex == metadataLastIndex) break
                metadataIndex++
            }
        }
    }
}
