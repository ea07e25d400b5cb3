/*
 * Exposes reproductive data and the list of periods as observable LiveData.
 */
package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData
import com.fenrolor.pdcore.repository.model.Period

interface CentralDataSource {

    fun getData(): LiveData<ReproductiveData>

    val periodsSource: LiveData<List<Period>>
}
