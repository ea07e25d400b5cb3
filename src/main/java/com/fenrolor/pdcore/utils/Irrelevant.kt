/*
 * Declares a singleton object with no members or state.
 */
package com.fenrolor.pdcore.utils

object Irrelevant
