package app.altavik

import com.fenrolor.pdcore.repository.ReproductiveData

/** Callback that only checks the type of the received value and does nothing else. */
class NoOpConsumer(val kind: Int) : (Any?) -> Unit {
    companion object {
        @JvmField
        val dataHandler = NoOpConsumer(0)

        @JvmField
        val flagHandler = NoOpConsumer(1)
    }

    /**
     * A value of another non-null type throws ClassCastException. A null value passes in both
     * kinds.
     */
    override fun invoke(ignored: Any?) {
        when (kind) {
            0 -> ignored as ReproductiveData?
            else -> ignored as Boolean?
        }
    }
}
