package com.fenrolor.pdcore.compose.components

import R.Composer
import J2.RecomposeUtils
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Recomposes the vertical subscription price preview with the captured changed flags.
class SubscriptionPriceVerticalPreviewLambda(private val changedFlags: Int) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * Sets the lowest bit of the captured flags before passing them on; the changed argument given
     * to invoke is not used.
     */
    override fun invoke(composer: Composer, changed: Int) {
        SubscriptionPriceVerticalViewPreview(composer, RecomposeUtils.updateChangedFlags(changedFlags or 1))
    }
}
