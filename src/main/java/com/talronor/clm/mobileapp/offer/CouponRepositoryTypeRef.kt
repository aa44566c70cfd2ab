/*
 * Kodein type token for resolving the OfferContract.CouponRepository binding.
 */
package com.talronor.clm.mobileapp.offer

import com.github.salomonbrys.kodein.TypeReference

class CouponRepositoryTypeRef : TypeReference<OfferContract.CouponRepository>()
