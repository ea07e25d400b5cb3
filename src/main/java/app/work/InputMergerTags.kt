/*
 * Holds the InputMerger log tag, built once by tagWithPrefix.
 */
package app.work

abstract class InputMergerTags {
    companion object {
        @JvmField
        val TAG: String = tagWithPrefix("InputMerger")
    }
}
