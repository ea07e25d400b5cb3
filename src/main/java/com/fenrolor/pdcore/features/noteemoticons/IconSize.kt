/*
 * Declares three size choices: SMALL, MEDIUM and LARGE.
 */
package com.fenrolor.pdcore.features.noteemoticons

enum class IconSize { SMALL, MEDIUM, LARGE }
