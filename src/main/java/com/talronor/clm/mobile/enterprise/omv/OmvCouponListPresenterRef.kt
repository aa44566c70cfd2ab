/*
 * Kodein TypeReference subclass that captures OmvCouponContract.OmvCouponListPresenter as a
 * runtime type token.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.github.salomonbrys.kodein.TypeReference

class OmvCouponListPresenterRef: TypeReference<OmvCouponContract.OmvCouponListPresenter>()
