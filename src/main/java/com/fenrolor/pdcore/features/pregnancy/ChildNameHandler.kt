/*
 * Acts as a pregnancy callback that prefills the name screen from the first child's stored name.
 */
package com.fenrolor.pdcore.features.pregnancy

import android.view.View
import com.fenrolor.pdcore.repository.model.Pregnancy

class ChildNameHandler(
    private val fragment: NameFragment
) : (Pregnancy?) -> Unit {

    override fun invoke(pregnancy: Pregnancy?) {
        // Any null along the chain, including an empty children list, leaves the input and skip
        // label untouched.
        pregnancy?.children?.firstOrNull()?.name?.let {
            fragment.binding.nameInput.setText(it)
            fragment.binding.skipLabel.visibility = View.GONE
        }
    }
}
