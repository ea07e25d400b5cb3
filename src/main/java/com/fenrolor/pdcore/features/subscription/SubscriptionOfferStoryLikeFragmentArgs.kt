/*
 * Carries one boolean navigation argument, "alternative", for the story-like offer screen and
 * converts it to and from a Bundle or a SavedStateHandle under that same key. The to-methods write
 * the current value, and the from-methods rebuild an instance, so a toBundle then fromBundle round
 * trip gives an equal data object.
 */
package com.fenrolor.pdcore.features.subscription

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Params for [SubscriptionOfferStoryLikeFragment].
 */
data class SubscriptionOfferStoryLikeFragmentArgs(
    val alternative: Boolean = false,
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putBoolean("alternative", this@SubscriptionOfferStoryLikeFragmentArgs.alternative)
    }

    fun toSavedStateHandle() = SavedStateHandle().apply {
        set("alternative", this@SubscriptionOfferStoryLikeFragmentArgs.alternative)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionOfferStoryLikeFragmentArgs {
            // Set before any read so that values unparcelled from the bundle resolve against this
            // class's loader.
            bundle.classLoader = SubscriptionOfferStoryLikeFragmentArgs::class.java.classLoader
            val __alternative : Boolean
            // A missing key falls back to false, matching the constructor default.
            if (bundle.containsKey("alternative")) {
                __alternative = bundle.getBoolean("alternative")
            } else {
                __alternative = false
            }
            return SubscriptionOfferStoryLikeFragmentArgs(__alternative)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SubscriptionOfferStoryLikeFragmentArgs {
            val __alternative : Boolean?
            if (savedStateHandle.contains("alternative")) {
                // A key that exists but holds null is rejected; only an absent key gets the false
                // default.
                __alternative = savedStateHandle["alternative"]
                if (__alternative == null) {
                    throw IllegalArgumentException("Argument \"alternative\" of type boolean does not support null values")
                }
            } else {
                __alternative = false
            }
            return SubscriptionOfferStoryLikeFragmentArgs(__alternative)
        }
    }
}
