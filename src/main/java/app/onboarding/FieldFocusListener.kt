/*
 * Clears a field's error as it gains focus: viewId 0 targets contentContainer, any other id
 * contentPicker; losing focus changes nothing.
 */
package app.onboarding

import android.view.View
import app.layoutbinding.ContentBinding

class FieldFocusListener(private val binding: ContentBinding, val viewId: Int) :
    View.OnFocusChangeListener {


    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(viewId) {

            0 -> run {
                if (hasFocus) {
                    binding.contentContainer.isErrorEnabled = false
                }
            }

            else -> run {
                if (hasFocus) {
                    binding.contentPicker.isErrorEnabled = false
                }

            }
        }
    }

}
