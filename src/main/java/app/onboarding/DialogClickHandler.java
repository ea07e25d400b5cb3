/*
 * Routes a dialog button click by the type fixed at construction. Types 0 to 2 ignore the click,
 * type 3 hands it to the contact-support handler, and any other type goes to the feedback helper.
 */
package app.onboarding;

import android.content.DialogInterface;

import com.fenrolor.pdcore.features.encryption.ContactSupportDialogCoroutine;
import com.fenrolor.pdcore.features.feedback.FeedbackHelper;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int type;

    public DialogClickHandler(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int clickedButton) {
        switch (type) {
            case 0:
            case 1:
            case 2:
                return;
            case 3:
                ContactSupportDialogCoroutine.onDialogClick(dialogInterface, clickedButton);
                return;
            // This branch covers negative types and any type above 3.
            default:
                FeedbackHelper.Companion.onDialogClick(dialogInterface, clickedButton);
                return;
        }
    }
}
