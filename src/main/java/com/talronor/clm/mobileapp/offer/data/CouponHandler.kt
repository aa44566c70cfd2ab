/*
 * Ties the Coupon interface to CouponImpl: new instances are created as CouponImpl and the class
 * mapping is reported. It also works as a Moshi adapter, so JSON parses into CouponImpl and is
 * exposed as Coupon.
 */
package com.talronor.clm.mobileapp.offer.data

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.offer.data.model.Coupon
import com.talronor.clm.mobileapp.offer.data.model.realm.CouponImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CouponHandler : ModelHandler<Coupon> {

    override fun instantiate(): Coupon {
        return CouponImpl()
    }

    override fun getClassMappings(): Map<Class<*>, Class<*>> =
        mapOf(Coupon::class.java to CouponImpl::class.java)

    @FromJson
    fun toInterface(modelImpl: CouponImpl): Coupon {
        return modelImpl
    }

    @ToJson
    fun toImplementation(modelInterface: Coupon): CouponImpl {
        // Any Coupon that is not a CouponImpl makes this cast throw ClassCastException.
        return modelInterface as CouponImpl
    }
}
