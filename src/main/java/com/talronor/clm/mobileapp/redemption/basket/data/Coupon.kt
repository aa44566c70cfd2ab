/*
 * Carries one issued coupon's id, type, type name and number. It implements Parcelable, so
 * instances can travel in Android Bundles and Intents.
 */
package com.talronor.clm.mobileapp.redemption.basket.data

import android.os.Parcel
import android.os.Parcelable

data class Coupon(
        val id: Long,
        val type: String?,
        val typeName: String?,
        val couponNumber: String?
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Coupon> = object : Parcelable.Creator<Coupon> {
            override fun createFromParcel(parcel: Parcel): Coupon {
                // Reads in the exact order writeToParcel writes: a long id, then three nullable
                // strings. Changing one order without the other corrupts every field after the
                // change.
                return Coupon(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Coupon?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, which matches the nullable string fields.
     */
    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(type)
        out.writeString(typeName)
        out.writeString(couponNumber)

    }
}
