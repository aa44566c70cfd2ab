package com.talronor.clm.mobileapp.transaction.data.model.realm

import com.talronor.clm.mobileapp.transaction.data.model.UsedCoupon
import io.realm.RealmObject

/** A coupon used in a transaction, as the API sends it. */
open class UsedCouponImpl(override var couponNumber: String = "") : RealmObject(), UsedCoupon
