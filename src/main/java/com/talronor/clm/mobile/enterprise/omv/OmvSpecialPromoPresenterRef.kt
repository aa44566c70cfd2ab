/*
 * Kodein TypeReference subclass that captures OmvCouponContract.OmvSpecialPromoPresenter as a
 * runtime type token for lookups.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.github.salomonbrys.kodein.TypeReference

class OmvSpecialPromoPresenterRef: TypeReference<OmvCouponContract.OmvSpecialPromoPresenter>()
