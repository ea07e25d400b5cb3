package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The welcome step of home (the welcome or sequence offer): completed turns true once it is done
 * or skipped, and home's content checks (tutorials, links) wait for it.
 */
class WelcomeFlowViewModel : ViewModel() {
    val completed = MutableLiveData(false)

    fun complete() {
        completed.value = true
    }
}
