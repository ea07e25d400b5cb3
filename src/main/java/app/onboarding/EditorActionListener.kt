/*
 * Turns keyboard editor actions into clicks, chosen by viewId. Ids 0 and 1 cast target to their
 * binding and answer IME_ACTION_DONE with a click on a view in it, returning true only for that
 * action. Any other id hands the event to PassCodeEditText.handleEditorAction. A target of the
 * wrong type makes the cast throw at runtime.
 */
package app.onboarding

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.layoutbinding.ContentBinding
import app.layoutbinding.PanelBinding
import com.fenrolor.pdcore.features.lock.PassCodeEditText

class EditorActionListener(private val target: Any?, val viewId: Int) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(
        v: TextView?, actionId: Int, event: KeyEvent?
    ): Boolean {
        return when (viewId) {

            0 -> run {
                val binding = target as ContentBinding
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.contentButton.performClick()
                    true
                } else {
                    false
                }
            }

            1 -> run {
                val binding = target as PanelBinding
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.panelLabel.performClick()
                    true
                } else {
                    false
                }
            }

            else -> {
                return PassCodeEditText.handleEditorAction(target as PassCodeEditText, v, actionId, event)
            }
        }
    }

}
