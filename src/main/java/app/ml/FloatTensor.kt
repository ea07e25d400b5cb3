/*
 * Holds a tensor's shape and a zero-filled float array sized from that shape's element count.
 */
package app.ml

import app.analytics2.SingletonLock

class FloatTensor(
    var shape: IntArray
) {
    var elementCount: Int
    var data: FloatArray

    init {
        elementCount = SingletonLock.elementCount(shape)
        data = FloatArray(elementCount)
    }
}
