/*
 * Returns either a fragment or the activity hosting it, picked by the branch given at
 * construction. Branches 4 to 9, 20 and 21 return the host activity, and every other branch
 * returns the fragment itself.
 */
package app.calendar2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

// Supplies either the fragment itself or its host activity, depending on the branch.
class FragmentHostProvider(
    private val fragment: Fragment,
    private val branch: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (branch) {
            4 -> requireHostActivity()
            5 -> requireHostActivity()
            6 -> requireHostActivity()
            7 -> requireHostActivity()
            8 -> requireHostActivity()
            9 -> requireHostActivity()
            20 -> requireHostActivity()
            21 -> requireHostActivity()
            else -> fragment
        }
    }
    /**
     * Every case calls requireActivity, which throws IllegalStateException when the fragment is
     * not attached to an activity.
     */
    private fun requireHostActivity(): FragmentActivity {
        return when (branch) {
            4 -> fragment.requireActivity()
            5 -> fragment.requireActivity()
            6 -> fragment.requireActivity()
            7 -> fragment.requireActivity()
            8 -> fragment.requireActivity()
            9 -> fragment.requireActivity()
            20 -> fragment.requireActivity()
            else -> fragment.requireActivity()
        }
    }
}
