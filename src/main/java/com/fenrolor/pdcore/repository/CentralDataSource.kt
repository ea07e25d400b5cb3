package com.fenrolor.pdcore.repository

import androidx.lifecycle.LiveData

/**
 * Both sources are star-projected, so observers read values only as Any?.
 */
interface CentralDataSource {

    val data: LiveData<*>

    val periodsSource: LiveData<*>
}
