/*
 * Kodein type token that preserves OmvCouponContract.OmvCouponUseCase so it can be bound or looked
 * up.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.github.salomonbrys.kodein.TypeReference

internal class OmvCouponUseCaseTypeReference : TypeReference<OmvCouponContract.OmvCouponUseCase>()
