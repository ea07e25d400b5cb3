/*
 * Dispatches clicks from the delete-data list to one of four DeleteDataAdapter handlers. Each
 * listener carries the adapter and the option it was built with, and passes both on together with
 * the clicked view. Indexes 0 and 1 are the select-all row and switch, and 2 is a single row item.
 */
package com.fenrolor.pdcore.features.delete;

import android.view.View;

public final class DeleteOptionClickListener implements View.OnClickListener {
    public final int index;

    public final DeleteDataAdapter adapter;

    public final DeleteOption option;

    public DeleteOptionClickListener(DeleteDataAdapter adapter, DeleteOption option, int index) {
        this.index = index;
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                DeleteDataAdapter.onRowSelectAllClicked(adapter, option, view);
                break;
            case 1:
                DeleteDataAdapter.onSwitchSelectAllClicked(adapter, option, view);
                break;
            case 2:
                DeleteDataAdapter.onRowItemClicked(adapter, option, view);
                break;
            // Index 3 lands here, but so does every other value not matched above, negative ones
            // included.
            default:
                DeleteDataAdapter.onSwitchItemClicked(adapter, option, view);
                break;
        }
    }
}
