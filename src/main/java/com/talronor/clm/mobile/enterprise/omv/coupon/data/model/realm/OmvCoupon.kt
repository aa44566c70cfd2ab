/*
 * Stores a coupon in Realm and exposes it through the OmvCoupon contract from the data model.
 * Every constructor parameter has a default, which gives the class the no-argument constructor
 * Realm needs when it creates or loads objects. Because id is the primary key, the store keeps at
 * most one coupon per id.
 */
package com.talronor.clm.mobile.enterprise.omv.coupon.data.model.realm

import com.talronor.clm.mobile.enterprise.omv.coupon.data.model.OmvCouponDataContract
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The class is open because Realm subclasses model classes. Only valueTypeName and smallImageUrl
 * are nullable; the other fields fall back to "", 0 or false. Expiry and usage dates are kept both
 * as String and as Long, and hasExpiryDate records separately whether an expiry applies.
 */
open class OmvCoupon (

        @PrimaryKey
        override var id: String = "",

        override var couponNumber: String = "",

        override var identifierNo: Long = 0,

        override var expiryDate: String = "",

        override var expiryDateLong: Long = 0,

        override var hasExpiryDate: Boolean = false,

        override var type: String = "",

        override var status: String = "",

        override var visualUrl: String = "",

        override var valueType: String = "",

        override var value: Float = 0f,

        override var usageScope: String = "",

        override var fileImageId: String = "",

        override var title: String = "",

        override var marketingText: String = "",

        override var name: String = "",

        override var description: String = "",

        override var usageDate: String = "",

        override var usageStartDate: String = "",

        override var usageDateLong: Long = 0,

        override var valueTypeName: String? = null,

        override var smallImageUrl: String? = null,

        override var qrCode: String = "",

        override var additionalDescriptionTitle: String = "",

        override var additionalDescription: String = ""

    ) : RealmObject(), OmvCouponDataContract.OmvCoupon
