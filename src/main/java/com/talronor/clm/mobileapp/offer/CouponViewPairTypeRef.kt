/*
 * Captures a Pair of CouponView and Fragment, keeping the generic arguments despite erasure.
 */
package com.talronor.clm.mobileapp.offer

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class CouponViewPairTypeRef : TypeReference<Pair<out OfferContract.CouponView, out Fragment>>()
