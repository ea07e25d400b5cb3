package com.fenrolor.pdcore.utils

import androidx.fragment.app.Fragment
import navfragment.DialogDestination
import navfragment.FragmentDestination
import app.text.layout.NavigationHelper
import navigation.NavDirections

/**
 * Navigates only while this fragment's class is the current destination, so a fragment that is no
 * longer shown cannot fire the action. Other destination types do nothing.
 */
fun Fragment.safeNavigateFromNavController(directions: NavDirections) {
    val navController = NavigationHelper.findNavController(this)
    val navDestination = navController.getCurrentDestination()
    if (navDestination is FragmentDestination) {
        if (javaClass.name == navDestination.getClassName()) {
            navController.navigate(directions)
        }
    } else if (navDestination is DialogDestination) {
        if (javaClass.name == navDestination.getClassName()) {
            navController.navigate(directions)
        }
    }
}
