/*
 * Stores periods as Firestore documents, either as plain maps or as encrypted blobs, in a
 * collection chosen by an encryption flag. batchUpdate is the only write path: in one batch it
 * deletes the given references and writes each new period to a fresh auto-id document.
 * encryptOrDecrypt reads from the collection for the opposite flag and rewrites every readable
 * period under the requested flag. update deletes stored periods by start date and adds new ones,
 * and first pushes the added periods, oldest start first, to a shared flow that
 * subscribeToLatestPeriod collects.
 */
package com.fenrolor.pdcore.repository

import timber.log.Timber
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import com.fenrolor.pdcore.repository.model.Period
import com.fenrolor.pdcore.repository.model.addAnalyticsMetadata
import com.fenrolor.pdcore.repository.model.asEncryptedMap
import com.fenrolor.pdcore.utils.Encryption
import com.fenrolor.pdcore.utils.extractWith
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.tasks.await

internal class PeriodRepositoryImpl(
    internal val firestoreService: FirestoreService,
    private val firestore: FirebaseFirestore,
    moshi: Moshi,
    private val appNameAndVersion: String,
) : PeriodRepository {
  /**
   * serializeNulls writes null fields as explicit entries instead of leaving them out.
   */
  private val periodAdapter: JsonAdapter<Period> =
      moshi.adapter(Period::class.java)
          .serializeNulls()

  private suspend fun batchUpdate(
      removeReferences: List<DocumentReference>,
      addPeriods: List<Period>,
      isEncrypted: Boolean
  ): Void? {
    // Firestore commits the batch atomically, so all deletes and writes take effect or none do.
    return firestore.runBatch { batch ->
      for (ref in removeReferences) {
        batch.delete(ref)
      }

      for (period in addPeriods) {

        var data = periodAdapter.toJsonValue(period) as Map<*, *>
        // app version metadata
        data = data.addAnalyticsMetadata(appNameAndVersion)

        // The encrypted map replaces data entirely, so analytics metadata is written only to
        // unencrypted documents.
        if (isEncrypted) {
          val jsonData = periodAdapter.toJson(period)
          val encryptedData = Encryption.encrypt(jsonData, firestoreService.keyAlias()).asEncryptedMap()
          data = encryptedData
        }

        batch.set(
            firestoreService.periodCollection(isEncrypted).document(),
            data,
        )
      }
    }.await()
  }

  /**
   * Matching uses Period equality. For example, add [A, B] and remove [B, C] give add [A] and
   * remove [C]. The pair holds the additions first and the removals second.
   */
  private fun diffPeriods(
      addPeriods: List<Period>,
      removePeriods: List<Period>
  ): Pair<List<Period>, List<Period>> {
    // filter out common items
    val addPeriodsFiltered = addPeriods.filter { period -> !removePeriods.contains(period) }
    val removePeriodsFiltered = removePeriods.filter { period -> !addPeriods.contains(period) }

    return Pair(addPeriodsFiltered, removePeriodsFiltered)
  }

  suspend fun encryptOrDecrypt(shouldEncrypt: Boolean): Boolean {
    // An exception from this read is not caught and propagates to the caller.
    val periodCollection = firestoreService.periodCollection(!shouldEncrypt).get().await()
    if (periodCollection.isEmpty) {
      return true
    }

    val periods = mutableListOf<Period>()
    // Documents that extractWith cannot turn into a Period are skipped.
    periodCollection.forEach { document ->
      val period = document.extractWith(periodAdapter, firestoreService.keyAlias())
      if (period != null) {
        periods.add(period)
      }
    }

    if (periods.isEmpty()) {
      return true
    }

    // No references are passed for deletion, so the batch only writes the new copies; a batch
    // failure is logged and reported as false.
    return try {
      batchUpdate(emptyList(), periods, shouldEncrypt)
      true
    } catch (e: Exception) {
      Timber.d(e, "Encrypting/decrypting periods failed!")
      false
    }
  }

  override suspend fun decryptAll(): Boolean {
    return encryptOrDecrypt(false)
  }

  override suspend fun encryptAll(): Boolean {
    return encryptOrDecrypt(true)
  }

  override fun getAll(): LiveData<List<Period>> {
    return AuthLiveData().switchMap(PeriodLiveDataLambda(this))
  }

  /**
   * With no replay and no buffer, emit suspends until current collectors take each value, and
   * values emitted while no one collects are dropped.
   */
  private val latestPeriods = MutableSharedFlow<Period>()

  /**
   * A shared flow never completes, so this never returns normally; cancel the calling coroutine to
   * stop it.
   */
  override suspend fun subscribeToLatestPeriod(onPeriodEntry: (Period) -> Unit) {
    latestPeriods.collectLatest { period -> onPeriodEntry(period) }
  }

  override suspend fun update(
      removePeriods: List<Period>,
      addPeriods: List<Period>
  ) {
    // These are emitted before the diff and the write, so subscribers see every added period,
    // including ones the diff cancels out and ones whose write later fails.
    val sortedPeriods =  addPeriods.sortedBy { it.startedOn }
    sortedPeriods.forEach { latestPeriods.emit(it) }
    val (add, remove) = diffPeriods(addPeriods, removePeriods)
    firestoreService.periodCollection().get().await()?.let { qs ->
      val removeDates = remove.map { it.startedOn }
      // Deletes every stored document whose decoded start date equals a removed period's start
      // date, so all documents sharing that date are removed, whatever their other fields.
      batchUpdate(
          qs
              .mapNotNull { qds ->
                val element = qds.extractWith(periodAdapter, firestoreService.keyAlias())
                if (element?.startedOn != null && removeDates.contains(element.startedOn)) qds else null
              }
              .map { it.reference },
          add, firestoreService.isEncrypted())
    }
  }
}
