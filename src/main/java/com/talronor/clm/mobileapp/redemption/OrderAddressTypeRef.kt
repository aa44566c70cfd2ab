/*
 * Captures the plain OrderAddress type as a Kodein TypeReference, without an Observable wrapper.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.github.salomonbrys.kodein.TypeReference

class OrderAddressTypeRef : TypeReference<OrderAddress>()
