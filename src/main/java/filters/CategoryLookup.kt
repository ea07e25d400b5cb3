package filters

import com.fenrolor.content.data.models.Category

/**
 * Picks the category with [categoryId] out of the app's category list; null when the list is
 * null or holds no such category.
 */
class CategoryLookup(private val categoryId: String, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(categories: Any?): Any? {
        return (categories as List<*>?)?.firstOrNull { (it as Category).category_id == categoryId }
    }
}
