package content.views

import android.view.ViewTreeObserver
import com.fenrolor.content.databinding.ExercisesBinding
import com.fenrolor.content.ui.views.ExercisesView

/**
 * Moves ExercisesView's square header at half the scroll speed of the list below it.
 */
class ScrollChangedListener(
    private val view: ExercisesView,
    private val binding: ExercisesBinding,
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        binding.headerLayout.translationY = binding.scrollView.scrollY / 2f
    }
}
