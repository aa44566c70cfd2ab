/*
 * Type token used to resolve the coupon use case from the container.
 */
package com.talronor.clm.mobileapp.offer

import com.github.salomonbrys.kodein.TypeReference

class CouponUseCaseType : TypeReference<OfferContract.CouponUseCase>() {}
