/*
 * Stores one issued coupon as a Realm object implementing IssuedCoupon. Every constructor
 * parameter has a default, so the class can be built with no arguments, and each value is copied
 * into a mutable overriding property; strings default to empty and useQuantity to zero.
 */
package com.talronor.clm.mobileapp.transaction.data.model.realm

import com.talronor.clm.mobileapp.transaction.data.model.IssuedCoupon

import io.realm.RealmObject

open class IssuedCouponImpl(couponNumber: String = "",
                            type: String = "",
                            typeName: String = "",
                            status: String = "",
                            statusName: String = "",
                            expiryDate: String = "",
                            useQuantity: Long = 0L,
                            unlimitedUse: Boolean? = null,
                            srcTrlCode: String = "") : RealmObject(), IssuedCoupon {
    override var couponNumber: String = couponNumber
    override var type: String = type
    override var typeName: String = typeName
    override var status: String = status
    override var statusName: String = statusName
    override var expiryDate: String = expiryDate
    override var useQuantity: Long = useQuantity
    /**
     * Unlike the other fields, unlimitedUse is nullable and defaults to null, so an unset value
     * stays distinct from false.
     */
    override var unlimitedUse: Boolean? = unlimitedUse
    override var srcTrlCode: String = srcTrlCode
}
