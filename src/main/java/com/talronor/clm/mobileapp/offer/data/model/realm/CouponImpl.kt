/*
 * Stores coupons in Realm under the id primary key and flattens coupon lists into an Android
 * Bundle. Every constructor parameter has a default, which gives the class the no-argument
 * constructor Realm needs, and the class is open because Realm subclasses its models.
 */
package com.talronor.clm.mobileapp.offer.data.model.realm

import android.os.Bundle

import com.talronor.clm.mobileapp.offer.data.model.Coupon

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.ArrayList
import java.util.Date

open class CouponImpl
(
        @PrimaryKey
        override var id: Long = 0,
        override var couponNumber: String  = "",
        override var expiryDate: Date? = null,
        override var typeName: String? = null,
        override var identifierNo: String = "",
        override var type: String  = "",
        override var status: String  = "",
        // The filter mapper's default sort key (CLMMapperPredicateViewToDataBase); the API sends none.
        var globalPriority: String? = null,
        override var visualUrl: String  = "",
        override var typeImageId: String? = null,
        override var isInWishlist: Boolean = false,
        override var description : String = ""

) : RealmObject(), Coupon {

   companion object {
       /**
        * Builds one child Bundle per coupon and stores them as a list under "coupons"; an empty
        * input still yields that key with an empty list.
        */
       fun toBundle(couponList: List<Coupon>): Bundle {
           val coupons = mutableListOf<Bundle>()
           val bundle = Bundle()
           couponList.forEach {
               val couponBundle = Bundle()
               couponBundle.putString(Coupon.FIELD_STATUS_NAME, it.status)
               couponBundle.putLong(Coupon.FIELD_ID_NAME, it.id)
               couponBundle.putString("type", it.type)
               couponBundle.putString(Coupon.FIELD_COUPON_NUMBER_NAME, it.couponNumber)
               // A null expiryDate becomes the text "null"; otherwise the value is Date.toString
               // text in the default time zone.
               couponBundle.putString(Coupon.EXPIRY_DATE, it.expiryDate.toString())
               // Each entry gets the current epoch milliseconds at the moment it is built.
               couponBundle.putString("date",System.currentTimeMillis().toString())
               coupons.add(couponBundle)
           }
           bundle.putParcelableArrayList("coupons", ArrayList(coupons))
           return bundle
       }
   }
}
