package app.auth

import com.fenrolor.cherry.util.ApiCallback
import com.fenrolor.cherry.util.CallException

/**
 * For calls whose outcome is ignored; errors are dropped without logging.
 */
class NoOpUnitCallback : ApiCallback<Unit>() {

    override fun onSuccess(body: Any) {
        // Intentionally do nothing
    }

    override fun onError(error: CallException) {
        // Intentionally do nothing
    }
}
