/*
 * Kodein type token for CouponConfiguration, keyed by that exact class.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.data.model.CouponConfiguration
import com.github.salomonbrys.kodein.TypeReference

class CouponConfigurationTypeRef : TypeReference<CouponConfiguration>()
