/*
 * Supplies a ViewPager2 with fragments kept in a mutable list. Each change goes through
 * addFragment, removeFragmentAt or setFragments, which edit the list and then send the matching
 * notify call so the pager's positions stay in step. getItemId and containsItem both key pages by
 * the identity hash of the fragment instance, so the saved state of each fragment follows that
 * instance.
 */
package com.fenrolor.onboarding.utils.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewStateAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val fragmentList: ArrayList<Fragment> = arrayListOf()
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment = fragmentList[position]

    // Ids follow the fragment instance, not its position, so a shifted page keeps its own fragment.
    override fun getItemId(position: Int): Long = System.identityHashCode(fragmentList[position]).toLong()

    /**
     * Must use the same key as getItemId, so stored state for a fragment no longer in the list can
     * be recognised and dropped.
     */
    override fun containsItem(itemId: Long): Boolean = fragmentList.any { System.identityHashCode(it).toLong() == itemId }

    fun addFragment(fragment: Fragment, position: Int? = null) {
        position?.let {
            // A position at or past the size is ignored, so appending needs the null path: with
            // size 3, position 3 adds nothing.
            if (fragmentList.size <= it) return
            fragmentList.add(it, fragment)
            notifyItemInserted(it)
        } ?: run {
            fragmentList.add(fragment)
            notifyItemInserted(fragmentList.size - 1)
        }
    }

    fun removeFragmentAt(position: Int) {
        if (fragmentList.size <= position) return
        fragmentList.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Replaces the list, reports the old items as removed and the new items as inserted from index 0.
     */
    fun setFragments(vararg fragments: Fragment) {
        // The removal notice is sent only when there were items, so an empty list never reports a
        // zero-length removal.
        if (fragmentList.isNotEmpty()) {
            val removed = fragmentList.size
            fragmentList.clear()
            notifyItemRangeRemoved(0, removed)
        }
        fragmentList.addAll(fragments)
        notifyItemRangeInserted(0, fragments.size)
    }
}
