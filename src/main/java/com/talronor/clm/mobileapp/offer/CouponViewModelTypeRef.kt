/*
 * Kodein type token for resolving the OfferContract.CouponViewModel binding.
 */
package com.talronor.clm.mobileapp.offer

import com.github.salomonbrys.kodein.TypeReference

class CouponViewModelTypeRef : TypeReference<OfferContract.CouponViewModel>()
