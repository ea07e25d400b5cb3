/*
 * Pairs a possibly null subscription with a category, substituting an empty category for null, in
 * the shape that CategoryLambda's category path casts.
 */
package app.ui.animation

import com.fenrolor.content.data.models.Category
import com.fenrolor.content.data.models.UserInfoSubscription

object PairCombiner : Function2<Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?): Any? {
        val sub = p0 as UserInfoSubscription?
        val category = (p1 as Category?) ?: Category("", "", emptyList())
        return Pair(sub, category)
    }
}
