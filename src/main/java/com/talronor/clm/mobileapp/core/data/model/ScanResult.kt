package com.talronor.clm.mobileapp.core.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One code read by a scanner: its value and the name of its barcode format (e.g. "EAN_13"), handed
 * back in the "scanResults" extra of a scanner's result.
 */
data class ScanResult(val code: String?, val formatName: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(formatName)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanResult> = object : Parcelable.Creator<ScanResult> {
            override fun createFromParcel(parcel: Parcel) = ScanResult(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<ScanResult?> = arrayOfNulls(size)
        }
    }
}
