package content.views

import com.fenrolor.content.ui.views.CategoryView

/**
 * Hands a tapped section (see-all, subscription, questionnaire, food for thought) to [host].
 */
class CategoryViewSelectHandler(val host: CategoryView)
