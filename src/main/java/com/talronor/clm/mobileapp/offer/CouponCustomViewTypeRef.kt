/*
 * Kodein type token for Architecture.CustomView, keying the view argument given to event-handler
 * lookups.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CouponCustomViewTypeRef : TypeReference<Architecture.CustomView>()
