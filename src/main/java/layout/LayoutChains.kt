package layout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** Constraint helpers for the analysis graph's legend. */
object LayoutChains {
    /**
     * A copy of the container's constraints with the views in one horizontal spread chain from
     * parent start to parent end, each centred vertically.
     */
    fun buildChain(container: ConstraintLayout, views: List<View>): ConstraintSet {
        val set = ConstraintSet()
        set.clone(container)
        val ids = views.map { it.id }.toIntArray()
        for (id in ids) {
            set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
        if (ids.size > 1) {
            set.createHorizontalChain(ConstraintSet.PARENT_ID, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, ids, null, ConstraintSet.CHAIN_SPREAD)
        } else if (ids.size == 1) {
            set.centerHorizontally(ids[0], ConstraintSet.PARENT_ID)
        }
        return set
    }
}
