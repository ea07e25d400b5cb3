/*
 * Holds three non-null Joda-Time DateTime values, one each for pair, sync and unpair requests.
 */
package com.fenrolor.pdcore.repository.model

import org.joda.time.DateTime

data class UserLocalDocumentPairSyncRequest(
    val pairRequestedFromPDTimestamp: DateTime,
    val syncRequestedFromPDTimestamp: DateTime,
    val unpairRequestedFromPDTimestamp: DateTime
)
