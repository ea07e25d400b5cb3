/*
 * Navigates only when the calling fragment is itself the NavController's current destination.
 */
package com.fenrolor.pdcore.utils

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.DialogFragmentNavigator.Destination as DialogDestination
import androidx.navigation.fragment.FragmentNavigator.Destination as FragmentDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavDirections

/**
 * Both the fragment and dialog destination types are checked by comparing class names. If the
 * current destination is another screen, or some other destination type, the call does nothing. A
 * repeated call after navigation has already moved on is therefore dropped rather than issued from
 * a stale screen.
 */
fun Fragment.safeNavigateFromNavController(directions: NavDirections) {
    val navController = NavHostFragment.findNavController(this)
    val navDestination = navController.currentDestination
    if (navDestination is FragmentDestination) {
        if (javaClass.name == navDestination.className) {
            navController.navigate(directions)
        }
    } else if (navDestination is DialogDestination) {
        if (javaClass.name == navDestination.className) {
            navController.navigate(directions)
        }
    }
}
