/*
 * Forwards a failure, together with the repository and the list given at construction, to
 * NotesEventMigrationHandler.onFailureCallback.
 */
package com.fenrolor.pdcore.repository;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.ArrayList;
import java.util.List;

public final class MigrationFailureListener implements OnFailureListener {
    public final List items;
    public final MigrationRepositoryImpl repository;

    public MigrationFailureListener(MigrationRepositoryImpl migrationRepositoryImpl, ArrayList arrayList) {
        this.repository = migrationRepositoryImpl;
        // The list is kept by reference, so changes made to it before the failure are visible to
        // the handler.
        this.items = arrayList;
    }

    @Override
    public final void onFailure(Exception exc) {
        NotesEventMigrationHandler.onFailureCallback(this.repository, this.items, exc);
    }
}
