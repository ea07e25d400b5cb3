/*
 * Declares storage for per-day notes events: live reads for one date, a range or everything;
 * saving; removal of single fields; and bulk encryption or decryption that reports success as a
 * Boolean.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.NotesEvent
import org.joda.time.LocalDate

interface NotesEventRepository {

    suspend fun encryptAll(): Boolean

    suspend fun decryptAll(): Boolean

    fun get(date: LocalDate): LiveData<NotesEvent>

    fun getWithPreviousDays(date: LocalDate, count: Int): LiveData<List<NotesEvent>>

    fun getAll(): LiveData<List<NotesEvent>>

    fun save(date: LocalDate, notesEvent: NotesEvent)

    fun deleteWeight(date: LocalDate)

    fun deleteTemperature(date: LocalDate)

}
