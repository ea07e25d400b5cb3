/*
 * Enumerates the two approach options, ML and HEURISTICS.
 */
package com.fenrolor.pdcore.repository

enum class Approach {
  ML,
  HEURISTICS,
}
