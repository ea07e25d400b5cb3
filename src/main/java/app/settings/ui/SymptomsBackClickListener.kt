/*
 * Closes the symptoms settings screen on click. Code 0 and every other code both pop the
 * fragment's navigation back stack.
 */
package app.settings.ui

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.fenrolor.cherry.ui.settings.SettingsSymptomsFragment

class SymptomsBackClickListener(
    private val fragment: SettingsSymptomsFragment,
    private val code: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            0 -> NavHostFragment.findNavController(fragment).popBackStack()
            else -> NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}
