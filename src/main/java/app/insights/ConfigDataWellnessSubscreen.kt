/*
 * Wraps the wellness subscreen whose insights should be shown.
 */
package app.insights

data class ConfigDataWellnessSubscreen(val subscreen: WellnessSubscreen)
