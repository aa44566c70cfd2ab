/*
 * Kodein TypeReference subclass that captures OmvCouponContract.OmvSpecialPromoViewModel as a
 * runtime type token for lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.github.salomonbrys.kodein.TypeReference

class OmvSpecialPromoViewModelRef: TypeReference<OmvCouponContract.OmvSpecialPromoViewModel>()
