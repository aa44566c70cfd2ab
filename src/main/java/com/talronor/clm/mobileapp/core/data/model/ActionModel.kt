/*
 * Holds one action entry (id, action code, name, image id) that can be passed between Android
 * components as a Parcelable, along with string constants for action codes and map keys.
 * writeToParcel writes the four fields to a Parcel in a fixed order, and CREATOR reads them back
 * in that same order.
 */
package com.talronor.clm.mobileapp.core.data.model

import android.os.Parcel
import android.os.Parcelable

data class ActionModel(var id: String?, var action: String?, var name: String?, var img_id: String?) : Parcelable {

    companion object  {

        const val ACTION_MODEL_KEY = "ActionModelKey"

        val ACTION_NAME = "action"
        val ACTION_ID = "id"
        val ACTION_CODE = "code"

        //definicja mobile action
        val ACTION_OFFERS = "MOBILE_ACTION_OFFERS"
        val ACTION_OFFER_DETAILS = "MOBILE_ACTION_OFFER_DETAILS"
        val ACTION_REWARDS = "MOBILE_ACTION_REWARDS"
        val ACTION_NAVIGATE = "MOBILE_ACTION_NAVIGATE"
        val ACTION_LOCATIONS = "MOBILE_ACTION_LOCATIONS"
        val ACTION_LOCATION_DETAILS = "MOBILE_ACTION_LOCATION_DETAILS"
        val ACTION_SURVEY = "MOBILE_ACTION_SURVEY"
        val ACTION_SURVEY_DETAILS = "MOBILE_ACTION_SURVEY_DETAILS"
        val ACTION_TRANSACTIONS = "MOBILE_ACTION_TRANSACTIONS"
        val ACTION_TRANSACTION_DETAILS = "MOBILE_ACTION_TRANSACTION_DETAILS"
        val ACTION_HOUSEHOLD = "MOBILE_ACTION_HOUSEHOLD"
        val ACTION_REWARD_DETAILS = "MOBILE_ACTION_REWARD_DETAILS"
        val ACTION_COUPON_DETAILS = "MOBILE_ACTION_COUPON_DETAILS"
        val ACTION_PAYMENT_METHODS = "MOBILE_ACTION_PAYMENT_METHODS"
        val ACTION_MEMBER = "MOBILE_ACTION_MEMBER"
        val ACTION_BASKET = "MOBILE_ACTION_BASKET"
        val ACTION_LOTTERIES = "MOBILE_ACTION_LOTTERIES"

        //wewnetrzna definicja akcji
        val MESSAGE_DETAILS_ACTION = "messageDetails"

        @JvmField
        val CREATOR: Parcelable.Creator<ActionModel> =
            object : Parcelable.Creator<ActionModel> {
                override fun createFromParcel(parcel: Parcel): ActionModel {
                    // The reads must follow the write order id, action, name, img_id; swapping any
                    // two would put values in the wrong fields.
                    return ActionModel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
                }

                override fun newArray(size: Int): Array<ActionModel?> {
                    return arrayOfNulls(size)
                }
            }
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null strings are written as they are, and readString returns null for them when the object
     * is rebuilt.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.action)
        out.writeString(this.name)
        out.writeString(this.img_id)
    }

}
