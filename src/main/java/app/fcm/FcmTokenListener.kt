package app.fcm

import app.auth.AuthRepositoryImpl
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Hands the FCM token of this installation, once fetched, to the repository's FcmTokenRepository.
 * A failed fetch is only logged.
 */
class FcmTokenListener(
    val repository: AuthRepositoryImpl,
    val kind: Int,
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            task.result?.let { repository.fcmTokenRepository.saveFcmToken(it) }
        } else {
            timber.log.Timber.w(task.exception, "Fetching the FCM token failed")
        }
    }
}
