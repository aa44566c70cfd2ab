/*
 * Kodein TypeReference subclass that captures OmvCouponContract.OmvCouponPresenter as a runtime
 * token.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.github.salomonbrys.kodein.TypeReference

class OmvCouponPresenterRef: TypeReference<OmvCouponContract.OmvCouponPresenter>()
