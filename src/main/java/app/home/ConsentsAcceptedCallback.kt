package app.home

import com.fenrolor.cherry.ui.home.HomeFragment

/**
 * Runs when consents were accepted on the intro screen: the consent observer, detached when the
 * intro opened, is attached again. kind is 0 for home.
 */
class ConsentsAcceptedCallback(private val fragment: HomeFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.observeConsents()
    }
}
