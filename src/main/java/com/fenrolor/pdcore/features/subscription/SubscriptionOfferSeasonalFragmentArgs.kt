/*
 * Carries the single required HolidayOffer navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "holidayOffer", which all four conversions must
 * share. Writing uses Parcelable when HolidayOffer implements it, else Serializable, and throws
 * UnsupportedOperationException if it implements neither; reading checks the same condition. Both
 * readers reject a missing key or a null value with IllegalArgumentException, so every instance
 * built from them holds an offer.
 */
package com.fenrolor.pdcore.features.subscription

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.fenrolor.pdcore.viewmodel.HolidayOffer
import java.io.Serializable

data class SubscriptionOfferSeasonalFragmentArgs(
    val holidayOffer: HolidayOffer,
) : NavArgs {
    /**
     * The casts are checked by reflection at run time, not by the type system, hence the
     * suppression. The branch taken depends only on the interfaces HolidayOffer declares, not on
     * the value.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val __result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(HolidayOffer::class.java)) {
            __result.putParcelable("holidayOffer", this.holidayOffer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HolidayOffer::class.java)) {
            __result.putSerializable("holidayOffer", this.holidayOffer as Serializable)
        } else {
            throw UnsupportedOperationException(HolidayOffer::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        // Returns a new handle that holds only the offer, using the same
        // Parcelable-then-Serializable order as toBundle.
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(HolidayOffer::class.java)) {
            __result.set("holidayOffer", this.holidayOffer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(HolidayOffer::class.java)) {
            __result.set("holidayOffer", this.holidayOffer as Serializable)
        } else {
            throw UnsupportedOperationException(HolidayOffer::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionOfferSeasonalFragmentArgs {
            // Uses this class's loader so a parcelled HolidayOffer can be recreated when the
            // bundle is read.
            bundle.classLoader =
                    SubscriptionOfferSeasonalFragmentArgs::class.java.classLoader
            val __holidayOffer : HolidayOffer?
            if (bundle.containsKey("holidayOffer")) {
                if (Parcelable::class.java.isAssignableFrom(HolidayOffer::class.java) ||
                        Serializable::class.java.isAssignableFrom(HolidayOffer::class.java)) {
                    // A stored value of another type fails here with ClassCastException rather
                    // than with one of the argument exceptions below.
                    __holidayOffer = bundle.get("holidayOffer") as HolidayOffer?
                } else {
                    throw UnsupportedOperationException(HolidayOffer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null, for example from
                // putParcelable("holidayOffer", null), is rejected here.
                if (__holidayOffer == null) {
                    throw IllegalArgumentException("Argument \"holidayOffer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"holidayOffer\" is missing and does not have an android:defaultValue")
            }
            return SubscriptionOfferSeasonalFragmentArgs(__holidayOffer)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SubscriptionOfferSeasonalFragmentArgs {
            val __holidayOffer : HolidayOffer?
            if (savedStateHandle.contains("holidayOffer")) {
                if (Parcelable::class.java.isAssignableFrom(HolidayOffer::class.java) ||
                        Serializable::class.java.isAssignableFrom(HolidayOffer::class.java)) {
                    // Unlike fromBundle, no class loader is set before this read.
                    __holidayOffer = savedStateHandle["holidayOffer"]
                } else {
                    throw UnsupportedOperationException(HolidayOffer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__holidayOffer == null) {
                    throw IllegalArgumentException("Argument \"holidayOffer\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"holidayOffer\" is missing and does not have an android:defaultValue")
            }
            return SubscriptionOfferSeasonalFragmentArgs(__holidayOffer)
        }
    }
}
