/*
 * Kodein type token for Fragment, keying the fragment argument given to the coupon view model
 * lookup.
 */
package com.talronor.clm.mobileapp.offer

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class CouponFragmentTypeRef : TypeReference<Fragment>()
