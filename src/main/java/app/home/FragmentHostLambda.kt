/*
 * Turns an index into a zero-argument function returning something tied to one fragment. Indices
 * 1, 18 and 21 give the host activity, 23 the arguments bundle, and any other index the fragment
 * itself.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

// Supplies the fragment, its host activity or its arguments, chosen by index.
class FragmentHostLambda(val fragment: Fragment, val index: Int) : () -> Any {

    /**
     * Every branch calls requireActivity, which throws while the fragment is not attached.
     */
    private fun requireHostActivity(): FragmentActivity {
        return when (index) {
            1 -> fragment.requireActivity()
            18 -> fragment.requireActivity()
            else -> fragment.requireActivity()
        }
    }

    override fun invoke(): Any = when (index) {
        0 -> fragment
        1 -> requireHostActivity()
        2 -> fragment
        3 -> fragment
        4 -> fragment
        5 -> fragment
        6 -> fragment
        7 -> fragment
        8 -> fragment
        9 -> fragment
        10 -> fragment
        11 -> fragment
        12 -> fragment
        13 -> fragment
        14 -> fragment
        15 -> fragment
        16 -> fragment
        17 -> fragment
        18 -> requireHostActivity()
        19 -> fragment
        20 -> fragment
        21 -> requireHostActivity()
        22 -> fragment
        // A fragment given no arguments fails here instead of returning null.
        23 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        else -> fragment
    }
}
