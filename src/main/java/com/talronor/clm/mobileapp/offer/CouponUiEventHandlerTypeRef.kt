/*
 * Kodein type token for resolving the Architecture.UiEventHandler binding for coupon screens.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CouponUiEventHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
