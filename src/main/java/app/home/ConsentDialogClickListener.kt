package app.home

import android.content.DialogInterface
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.viewmodel.ConsentsViewModel

class ConsentDialogClickListener(
    private val fragment: HomeFragment,
    private val action: Int,
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Action 0 declines consents through handleConsents(false). Every other action postpones
        // them, and which is ignored.
        if (action == 0) {
            fragment.handleConsents(false)
        } else {
            (fragment.consentsViewModel.value as ConsentsViewModel).postponeConsents()
        }
    }
}
