package tormeria

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fenrolor.cherry.R

/**
 * The analysis screen's info button: explains when a cycle or a period counts as regular.
 */
class InfoClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        AlertDialog.Builder(v.context)
            .setTitle(R.string.analysis_info_title)
            .setMessage(R.string.analysis_info_text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
