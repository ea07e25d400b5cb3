/*
 * Holds the same single boolean, "alternative", for the list variant of the story-like offer,
 * stored under that key in a Bundle or SavedStateHandle and defaulting to false. A value written
 * by toBundle or toSavedStateHandle reads back through the matching from-method as an equal
 * instance.
 */
package com.fenrolor.pdcore.features.subscription

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Params for [SubscriptionOfferStoryLikeListFragment].
 */
data class SubscriptionOfferStoryLikeListFragmentArgs(
    val alternative: Boolean = false,
) : NavArgs {
    /**
     * Always writes the key, even when it is false, so fromBundle on the result never takes the
     * default branch.
     */
    fun toBundle() = Bundle().apply {
        putBoolean("alternative", this@SubscriptionOfferStoryLikeListFragmentArgs.alternative)
    }

    fun toSavedStateHandle() = SavedStateHandle().apply {
        set("alternative", this@SubscriptionOfferStoryLikeListFragmentArgs.alternative)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionOfferStoryLikeListFragmentArgs {
            // Assigned before reading so that unparcelling uses this class's loader.
            bundle.classLoader = SubscriptionOfferStoryLikeListFragmentArgs::class.java.classLoader
            val __alternative : Boolean
            if (bundle.containsKey("alternative")) {
                __alternative = bundle.getBoolean("alternative")
            } else {
                __alternative = false
            }
            return SubscriptionOfferStoryLikeListFragmentArgs(__alternative)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SubscriptionOfferStoryLikeListFragmentArgs {
            val __alternative : Boolean?
            if (savedStateHandle.contains("alternative")) {
                __alternative = savedStateHandle["alternative"]
                // Present but null is an error rather than false: a handle with "alternative" set
                // to null throws here, while a handle without the key yields false.
                if (__alternative == null) {
                    throw IllegalArgumentException("Argument \"alternative\" of type boolean does not support null values")
                }
            } else {
                __alternative = false
            }
            return SubscriptionOfferStoryLikeListFragmentArgs(__alternative)
        }
    }
}
