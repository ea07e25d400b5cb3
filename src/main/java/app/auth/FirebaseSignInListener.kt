/*
 * Reports a Firebase sign-in that is canceled or fails by posting an AuthErrorResult to progress.
 * First it logs a wrapping RuntimeException: a warning on cancel, and an error on failure that
 * keeps the original cause.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

class FirebaseSignInListener(
    val progress: MutableLiveData<Any?>
) : OnCanceledListener, OnFailureListener {

    override fun onCanceled() {
        val exception = RuntimeException("Firebase sign in canceled!")
        Timber.w(exception)
        progress.value = AuthErrorResult(exception)
    }

    override fun onFailure(e: Exception) {
        val exception = RuntimeException("Firebase sign in failed!", e)
        Timber.e(exception)
        progress.value = AuthErrorResult(exception)
    }
}
