/*
 * Lists the four reason kinds that an Option's type field can hold.
 */
package com.fenrolor.pdcore.features.sequence

enum class Reason {tooExpensive, uninterestingFeatures, shouldBeFree, other}
