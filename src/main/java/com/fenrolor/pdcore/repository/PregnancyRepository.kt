/*
 * Declares pregnancy storage. Reads return LiveData that callers observe. Saves, updates, deletes
 * and the encrypt/decrypt passes are suspend functions, so they must run in a coroutine. Records
 * are addressed by their LocalDate start date, except one delete overload that takes a String id.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.Child
import com.fenrolor.pdcore.repository.model.DeliveryType
import com.fenrolor.pdcore.repository.model.Pregnancy
import com.fenrolor.pdcore.repository.model.PregnancySymptom

import org.joda.time.LocalDate

interface PregnancyRepository {
    fun getAll(): LiveData<List<Pregnancy>>
    fun get(id: LocalDate): LiveData<Pregnancy?>
    suspend fun save(pregnancy: Pregnancy)
    suspend fun save(pregnancies: List<Pregnancy>, isEncrypted: Boolean)
    suspend fun updatePregnancy(startDate: LocalDate, dueDate: LocalDate)

    /**
     * Overload for recording an outcome: endDate, children and deliveryType may be null, but
     * symptoms must always be given.
     */
    suspend fun updatePregnancy(
        startDate: LocalDate,
        endDate: LocalDate?,
        children: List<Child>?,
        deliveryType: DeliveryType?,
        symptoms: List<PregnancySymptom>
    )

    suspend fun updatePastPregnancy(startDate: LocalDate, endDate: LocalDate)
    suspend fun delete(startDate: LocalDate)
    suspend fun delete(id: String)
    suspend fun encryptAll(): Boolean
    suspend fun decryptAll(): Boolean
}
