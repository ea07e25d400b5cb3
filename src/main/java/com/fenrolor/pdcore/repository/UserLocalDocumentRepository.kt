/*
 * Declares four request writes, each returning a Task<Void> the caller can observe.
 */
package com.fenrolor.pdcore.repository

import com.google.android.gms.tasks.Task

interface UserLocalDocumentRepository {
		fun removePairAndSyncRequest(): Task<Void>
		fun updatePairRequest(): Task<Void>
		fun updateSyncRequest(): Task<Void>
		fun updateUnpairRequest(): Task<Void>
}
