package com.fenrolor.onboarding.utils

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment

/**
 * Safe navigation is allows to avoid crashes with multiple clicks on an item that leads to
 * the navigation to same screen in NavController.
 * It is based on the trick we check a current fragment in NavHost and if current fragment calls the navigation
 * this navigation leads to a new fragment and if the navigation is called twice on the same screen
 * this navigation will be ignored. Of course this needs for taking into account that
 * the last fragment in back stack in NavHost is a fragment that started the current navigation.
 * As a fragment that leads to the navigation can be used a fragment that contains the current view.
 */

fun Fragment.safeNavigateFromNavController(directions: NavDirections) {
    // Navigates only when this fragment's class is the current destination. After the first
    // navigate the destination changes, so repeated clicks are dropped.
    val navController = NavHostFragment.findNavController(this)
    val destinationInNavHost = navController.currentDestination
    // Any other destination type, or a null current destination, matches no branch, and nothing
    // happens.
    when (destinationInNavHost) {
        is FragmentNavigator.Destination -> {
            if (this::class.java.name == destinationInNavHost.className) {
                navController.navigate(directions)
            }
        }
        is DialogFragmentNavigator.Destination -> {
            if (this::class.java.name == destinationInNavHost.className) {
                navController.navigate(directions)
            }
        }
    }
}
