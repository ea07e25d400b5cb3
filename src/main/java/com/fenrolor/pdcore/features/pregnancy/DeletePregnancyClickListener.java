package com.fenrolor.pdcore.features.pregnancy;

import android.view.View;

// Routes a click to one of the dialog's handlers, chosen by action.
public final class DeletePregnancyClickListener implements View.OnClickListener {
    public final int action;
    public final DeletePregnancyFragmentDialog dialog;

    /**
     * The dialog stays reachable for as long as the view holding this listener does.
     */
    public DeletePregnancyClickListener(DeletePregnancyFragmentDialog deletePregnancyFragmentDialog, int action) {
        this.action = action;
        this.dialog = deletePregnancyFragmentDialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        DeletePregnancyFragmentDialog deletePregnancyFragmentDialog = this.dialog;
        // Action 0 runs the lambda$6 handler; any other value runs lambda$7.
        switch (action) {
            case 0:
                DeletePregnancyFragmentDialog.onDialogCreated$lambda$10$lambda$8$lambda$6(deletePregnancyFragmentDialog, view);
                return;
            default:
                DeletePregnancyFragmentDialog.onDialogCreated$lambda$10$lambda$8$lambda$7(deletePregnancyFragmentDialog, view);
                return;
        }
    }
}
