/*
 * Copies the shown user ID to the clipboard on a long click, using the same "Unknown" fallback the
 * row displays.
 */
package app.settings.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.fenrolor.cherry.ui.settings.SettingsAccountFragment

class UserIdCopyListener(private val fragment: SettingsAccountFragment,
                         private val userId: String?) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        (fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
            ?.setPrimaryClip(ClipData.newPlainText("User ID", userId ?: "Unknown"))
        // Returning true consumes the long click so no further handler runs; a
        // non-ClipboardManager service just skips the copy.
        return true
    }
}
