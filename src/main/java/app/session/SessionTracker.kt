package app.session

/**
 * Counts how often home was entered in this process; home's content checks run from there.
 */
object SessionTracker {
    var homeEntries: Int = 0
        private set

    fun onHomeEntered() {
        homeEntries++
    }
}
