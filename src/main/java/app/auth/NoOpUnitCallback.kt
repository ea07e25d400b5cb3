package app.auth

import com.fenrolor.cherry.util.ApiCallback
import com.fenrolor.cherry.util.CallException

/**
 * For calls whose outcome is ignored; errors are dropped without logging.
 */
class NoOpUnitCallback : ApiCallback<Unit>() {

    override fun onSuccess(unit: Unit) {
        // Intentionally do nothing
    }

    override fun onError(exception: CallException) {
        // Intentionally do nothing
    }
}
