/*
 * Kodein type token for OmvCouponUseCase, keying its binding by exact type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.coupon.domain.OmvCouponUseCase
import com.github.salomonbrys.kodein.TypeReference

class OmvCouponUseCaseTypeRef : TypeReference<OmvCouponUseCase>()
