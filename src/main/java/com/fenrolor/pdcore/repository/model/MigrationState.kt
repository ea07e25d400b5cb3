/*
 * A closed set of singleton migration states, so a when over them can be exhaustive.
 */
package com.fenrolor.pdcore.repository.model

sealed class MigrationState {

	object EncryptionSetupRequired: MigrationState()
	object Migrating: MigrationState()
	object Supported: MigrationState()
	object Retrying: MigrationState()

}
