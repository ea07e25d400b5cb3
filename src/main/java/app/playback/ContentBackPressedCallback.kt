package app.playback

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Back press of the content player screens. Kind 3 (the confirmation after a workout) closes the
 * player; any other kind (2, audio) goes back within the player, or closes it from its first
 * screen.
 */
class ContentBackPressedCallback(private val fragment: Fragment, private val kind: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            3 -> fragment.requireActivity().finish()
            else -> if (!NavHostFragment.findNavController(fragment).popBackStack()) {
                fragment.requireActivity().finish()
            }
        }
    }
}
