package app.settings.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(
    private val fragment: Fragment,
    private val kind: Int,
) : () -> Any? {
    // [kind] selects what is supplied: the fragment itself, its activity or its arguments.
    override fun invoke(): Any? {
        return when (kind) {
            4, 6 -> fragment.requireActivity()
            0, 1, 2, 3, 5, 7, 8, 9, 11, 13, 15, 17, 18, 19, 20, 21, 22, 24, 26, 28 -> fragment
            else -> fragmentArguments()
        }
    }

    /**
     * Throws IllegalStateException when the fragment has no arguments, so arguments must be set
     * before this is invoked.
     */
    fun fragmentArguments(): Bundle =
        fragment.arguments ?: error("Fragment $fragment has null arguments")
}
