/*
 * Gives typed access to the views of the info explanation layout; it only stores the views it is
 * given and creates none.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of fragment_ivy_plus_info, the explanation of one phase-card info cell.
 */
class IvyPlusInfoBinding(
    val root: ConstraintLayout,
    val bottomSheet: ConstraintLayout,
    val buttonCta: Button,
    val checkboxParagraph1: CheckBox,
    val checkboxParagraph2: CheckBox,
    val checkboxParagraph3: CheckBox,
    val closeButton: ImageView,
    val imageBack: ImageView,
    val imageCard: ImageView,
    val titleText: TextView,
) : ViewBinding {
    /**
     * The ViewBinding contract returns the outermost ConstraintLayout, not the bottomSheet inside
     * it.
     */
    override fun getRoot(): View = root
}
