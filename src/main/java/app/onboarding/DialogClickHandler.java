package app.onboarding;

import android.content.DialogInterface;

import com.fenrolor.cherry.ui.credentials.CredentialsActivity;
import com.fenrolor.cherry.ui.settings.SettingsFragment;
import com.fenrolor.pdcore.features.encryption.ContactSupportDialogCoroutine;
import com.fenrolor.pdcore.features.feedback.FeedbackHelper;

/**
 * type picks the action taken on every click and is fixed at construction.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int type;

    /**
     * No range check: any type other than 0 to 3 takes the default branch.
     */
    public DialogClickHandler(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int clickedButton) {
        // the first cases only make sure the owning class is initialized
        switch (type) {
            // Cases 0 to 2 ignore both the dialog and the clicked button.
            case 0:
                {
                    int unused = CredentialsActivity.initTrigger;
                    return;
                }
            case 1:
                {
                    int unused = SettingsFragment.initTrigger;
                    return;
                }
            case 2:
                {
                    int unused = SettingsFragment.initTrigger;
                    return;
                }
            case 3:
                // Case 3 passes the dialog and button index through unchanged.
                ContactSupportDialogCoroutine.onDialogClick(dialogInterface, clickedButton);
                return;
            default:
                ((FeedbackHelper.Companion) null).onDialogClick(dialogInterface, clickedButton);
                return;
        }
    }
}
