/*
 * Stores this device's FCM token in Firestore under a cached random device id, together with a
 * readable device name and the app name and version. The model goes through Moshi into a map,
 * which is then merged into that device's document.
 */
package com.fenrolor.pdcore.repository

import timber.log.Timber
import com.google.firebase.firestore.SetOptions
import android.os.Build
import com.fenrolor.pdcore.repository.model.FCMToken
import com.squareup.moshi.Moshi
import java.util.Locale

class FcmTokenRepositoryImpl(
        private val firestoreService: FirestoreService,
        private val cacheRepository: CacheRepository,
        moshi: Moshi,
        private val appNameAndVersion: String
): FcmTokenRepository {

    /**
     * serializeNulls keeps null fields as keys in the map, so the merge writes them as null rather
     * than skipping them.
     */
    private val fcmTokenAdapter = moshi.adapter(FCMToken::class.java).serializeNulls()

    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoids repeating the maker, e.g. maker "Acme" and model "Acme X1" give "ACME X1", while
        // model "x1" gives "ACME x1" with the model left as is.
        return if (model.startsWith(manufacturer)) {
            model.uppercase(Locale.ROOT)
        } else {
            manufacturer.uppercase(Locale.ROOT) + " " + model
        }
    }

    override fun saveFcmToken(token: String) {
        val tokenObj = FCMToken(getDeviceName(), token, appNameAndVersion)
        try {
            val map = fcmTokenAdapter.toJsonValue(tokenObj) as Map<*, *>
            // Merge keeps other fields already on the device document.
            firestoreService.fcmTokenDocument().document(cacheRepository.randomDeviceId).set(map, SetOptions.merge())
        } catch (e: NoUidException) {
            Timber.w("Failed to save FCM token, no uid yet!")
        }
    }
}
