package com.fenrolor.pdcore.features.pregnancy;

import android.view.View;

// Runs the dialog's delete or close step, chosen by action.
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
        // Action 0 runs the delete button's step; any other value runs the close button's step.
        switch (action) {
            case 0:
                deletePregnancyFragmentDialog.onDeleteButtonClick();
                return;
            default:
                deletePregnancyFragmentDialog.onCloseButtonClick();
                return;
        }
    }
}
