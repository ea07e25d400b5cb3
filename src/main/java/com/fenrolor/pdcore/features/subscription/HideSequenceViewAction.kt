/*
 * Hides the sequence view by setting it to GONE and leaves the activity open.
 */
package com.fenrolor.pdcore.features.subscription

import android.view.View

class HideSequenceViewAction(private val activity: SubscriptionActivity) : () -> Unit {
    override fun invoke(){
        activity.binding.sequenceView.visibility = View.GONE
    }
}
