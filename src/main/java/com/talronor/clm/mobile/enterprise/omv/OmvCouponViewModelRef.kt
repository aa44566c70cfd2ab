/*
 * Kodein TypeReference subclass that captures OmvCouponContract.OmvCouponViewModel as a runtime
 * token.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.github.salomonbrys.kodein.TypeReference

class OmvCouponViewModelRef: TypeReference<OmvCouponContract.OmvCouponViewModel>()
