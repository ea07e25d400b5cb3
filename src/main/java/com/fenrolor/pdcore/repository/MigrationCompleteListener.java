/*
 * Routes one Task completion to one of six migration callbacks chosen by kind, passing the
 * repository and the finished task. Kinds 0 to 4 go to MigrationRepositoryImpl's handlers for
 * newsletter, weight, date of birth, weight measurement date and height; any other value,
 * including negatives, goes to OnboardingMigrationLambda.onUserInfoLoaded.
 */
package com.fenrolor.pdcore.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class MigrationCompleteListener implements OnCompleteListener {
    public final MigrationRepositoryImpl repository;
    public final int kind;

    /**
     * Note the parameter order, repository first and kind second; the kind fixed here selects the
     * handler for every later completion.
     */
    public MigrationCompleteListener(MigrationRepositoryImpl migrationRepositoryImpl, int i) {
        this.kind = i;
        this.repository = migrationRepositoryImpl;
    }

    @Override
    public final void onComplete(Task task) {
        int i = this.kind;
        MigrationRepositoryImpl migrationRepositoryImpl = this.repository;
        switch (i) {
            case 0:
                MigrationRepositoryImpl.onNewsletterFetched(migrationRepositoryImpl, task);
                return;
            case 1:
                MigrationRepositoryImpl.onWeightFetched(migrationRepositoryImpl, task);
                return;
            case 2:
                MigrationRepositoryImpl.onDateOfBirthFetched(migrationRepositoryImpl, task);
                return;
            case 3:
                MigrationRepositoryImpl.onWeightMeasurementDateFetched(migrationRepositoryImpl, task);
                return;
            case 4:
                MigrationRepositoryImpl.onHeightFetched(migrationRepositoryImpl, task);
                return;
            default:
                OnboardingMigrationLambda.onUserInfoLoaded(migrationRepositoryImpl, task);
                return;
        }
    }
}
