/*
 * Carries the single promoPage integer navigation argument, writing it to and reading it from a
 * Bundle or a SavedStateHandle under the key "promoPage". Both readers fall back to 0 when the key
 * is absent, matching the constructor default.
 */
package com.fenrolor.onboarding.features.onboarding.promo

import androidx.navigation.NavArgs
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlin.jvm.JvmStatic

data class PromoFragmentArgs(val promoPage: Int = 0) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("promoPage", this.promoPage)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["promoPage"] = this.promoPage
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromoFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = com.fenrolor.onboarding.features.onboarding.promo.PromoFragmentArgs::class.java.classLoader
            val __promoPage : Int
            if (bundle.containsKey("promoPage")) {
                __promoPage = bundle.getInt("promoPage")
            } else {
                __promoPage = 0
            }
            return PromoFragmentArgs(__promoPage)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PromoFragmentArgs {
            // Declared nullable because the handle can hold a null under the key; a stored null
            // throws IllegalArgumentException rather than defaulting to 0.
            val __promoPage : Int?
            if (savedStateHandle.contains("promoPage")) {
                __promoPage = savedStateHandle["promoPage"]
                if (__promoPage == null) {
                    throw IllegalArgumentException("Argument \"promoPage\" of type integer does not support null values")
                }
            } else {
                __promoPage = 0
            }
            return PromoFragmentArgs(__promoPage)
        }
    }
}
