/*
 * Captures the nested CouponViewModel.GetCouponsObserver type as a Kodein type reference.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.CouponViewModel
import com.github.salomonbrys.kodein.TypeReference

class GetCouponsObserverTypeRef : TypeReference<CouponViewModel.GetCouponsObserver>()
