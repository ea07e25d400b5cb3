/*
 * Sends a Task completion, with the repository and a snapshot, to one of two
 * MigrationRepositoryImpl handlers. The constructor's argument order picks the handler: snapshot
 * first gives kind 0 and onSiUnitsFetched, repository first gives kind 1 and onUserInfoFetched.
 */
package com.fenrolor.pdcore.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MigrationTaskListener implements OnCompleteListener {
    public final int kind;
    public final c9.g_2 callback;
    public final MigrationRepositoryImpl repository;

    public MigrationTaskListener(c9.g_2 snapshot, MigrationRepositoryImpl migrationRepositoryImpl) {
        this.kind = 0;
        this.callback = snapshot;
        this.repository = migrationRepositoryImpl;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.kind;
        c9.g_2 snapshot = this.callback;
        MigrationRepositoryImpl migrationRepositoryImpl = this.repository;
        // Swapping the two constructor arguments at a call site switches the handler with no other
        // visible change.
        switch (i) {
            case 0:
                MigrationRepositoryImpl.onSiUnitsFetched(migrationRepositoryImpl, snapshot, task);
                return;
            default:
                MigrationRepositoryImpl.onUserInfoFetched(migrationRepositoryImpl, snapshot, task);
                return;
        }
    }

    public MigrationTaskListener(MigrationRepositoryImpl migrationRepositoryImpl, c9.g_2 snapshot) {
        this.kind = 1;
        this.repository = migrationRepositoryImpl;
        this.callback = snapshot;
    }
}
