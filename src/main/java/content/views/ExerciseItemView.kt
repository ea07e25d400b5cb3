package content.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.layoutbinding.MyDiaryBinding

/**
 * One row of a program's or a workout's exercise list; the host inflates the row's binding into
 * it.
 */
class ExerciseItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var binding: MyDiaryBinding
}
