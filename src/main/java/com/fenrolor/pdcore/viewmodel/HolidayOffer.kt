/*
 * Carries the display data for a holiday offer (texts, image URLs, colour ints, an optional
 * discount and dates) and makes it Parcelable by hand. writeToParcel writes every field in
 * constructor order, and CREATOR reads the same sequence back to rebuild an equal instance.
 */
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

    override fun describeContents(): Int = 0

    // Field order must match CREATOR.createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(offerImageUrl)
        dest.writeString(bannerTitle)
        dest.writeString(bannerImageUrl)
        dest.writeInt(bannerTextColor)
        dest.writeString(insightsTitle)
        dest.writeString(insightImageUrl)
        dest.writeInt(insightsTextColor)
        dest.writeInt(discountTextColor)
        dest.writeInt(textColor)
        // Because discount is nullable, writeValue is used instead of writeInt, so a null discount
        // is recorded and readValue turns it back into null.
        dest.writeValue(discount)
        dest.writeString(subscriptionYearlyTag)
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HolidayOffer> {
            // Each readString result is forced with !!, so a parcel holding a null string in any
            // of these positions throws NullPointerException.
            override fun createFromParcel(source: Parcel) = HolidayOffer(
                source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!,
                source.readInt(), source.readString()!!, source.readString()!!, source.readInt(),
                source.readInt(), source.readInt(), source.readValue(Int::class.java.classLoader) as Int?,
                source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<HolidayOffer>(size)
        }

        /**
         * A placeholder offer with empty strings, zero colours and a null discount.
         */
        val empty = HolidayOffer("", "", "", "", 0, "", "", 0, 0, 0, null, "", "", "", "")
    }
}
