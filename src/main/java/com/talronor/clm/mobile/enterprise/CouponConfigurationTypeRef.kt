/*
 * Kodein type token for CouponConfiguration, used to key its binding lookup.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.data.model.CouponConfiguration
import com.github.salomonbrys.kodein.TypeReference

class CouponConfigurationTypeRef: TypeReference<CouponConfiguration>()
