package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.CouponViewModel
import com.github.salomonbrys.kodein.TypeReference

/**
 * Yields the same type as CouponViewModelAltTypeRef, so both name the same binding type.
 */
class CouponViewModelTypeRef : TypeReference<CouponViewModel>()
