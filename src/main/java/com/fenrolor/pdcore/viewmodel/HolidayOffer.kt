package com.fenrolor.pdcore.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class HolidayOffer(
    val title: String,
    val offerImageUrl: String,
    val bannerTitle: String,
    val bannerImageUrl: String,
    val bannerTextColor: Int,
    val insightsTitle: String,
    val insightImageUrl: String,
    val insightsTextColor: Int,
    val discountTextColor: Int,
    val textColor: Int,
    val discount: Int?,
    val subscriptionYearlyTag: String,
    val startDate: String,
    val endDate: String,
    val type: String
) : Parcelable {

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    // Nothing is written to the parcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        /**
         * Placeholder with every text blank, every color 0 and no discount; data class equality
         * lets callers compare against it.
         */
        val empty = HolidayOffer("", "", "", "", 0, "", "", 0, 0, 0, null, "", "", "", "")
    }
}
