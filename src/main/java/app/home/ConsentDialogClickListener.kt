package app.home

import android.content.DialogInterface
import com.fenrolor.cherry.ui.home.HomeFragment
import com.fenrolor.pdcore.viewmodel.ConsentsViewModel

class ConsentDialogClickListener(
    private val fragment: HomeFragment,
    private val action: Int,
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Action 0 ("review now") opens the consent screen, not forced. Every other action
        // postpones them, and which is ignored.
        if (action == 0) {
            fragment.openTermsOrConsentsOrOnboarding(false)
        } else {
            (fragment.consentsViewModelLazy.value as ConsentsViewModel).postponeConsents()
        }
    }
}
