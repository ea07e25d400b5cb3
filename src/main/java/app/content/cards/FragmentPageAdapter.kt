/*
 * Serves ViewPager2 pages from the fragments list, with each fragment's hashCode as its stable ID.
 */
package app.content.cards

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentPageAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {
    val fragments = ArrayList<Fragment>()
    val pendingFragments = ArrayList<Fragment>()
    /**
     * This must agree with getItemId; two fragments with equal hash codes would share an ID and be
     * treated as one item.
     */
    override fun containsItem(itemId: Long) = fragments.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int = fragments.size

    override fun getItemId(position: Int): Long {
        val hc = fragments[position].hashCode()
        return hc.toLong()
    }
}
