/*
 * Captures the CouponPresenter type as a Kodein type reference.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.offer.presentation.CouponPresenter
import com.github.salomonbrys.kodein.TypeReference

class CouponPresenterTypeRef : TypeReference<CouponPresenter>()
