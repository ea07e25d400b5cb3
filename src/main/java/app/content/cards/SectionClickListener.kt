package app.content.cards

import android.view.View
import com.fenrolor.content.data.models.ContentSection
import content.views.CategoryViewSelectHandler

class SectionClickListener(
    val sectionListener: CategoryViewSelectHandler,
    val section: ContentSection,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both branches invoke the same callback, so kind does not change the result. Nothing
        // happens if onSectionClickListener is null.
        when (kind) {
            0 -> sectionListener.host.onSectionClickListener?.invoke(section)
            else -> sectionListener.host.onSectionClickListener?.invoke(section)
        }
    }
}
