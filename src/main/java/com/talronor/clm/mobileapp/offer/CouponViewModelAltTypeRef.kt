/*
 * Captures CouponViewModel as a Kodein type reference for runtime type resolution.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.CouponViewModel
import com.github.salomonbrys.kodein.TypeReference

class CouponViewModelAltTypeRef : TypeReference<CouponViewModel>()
