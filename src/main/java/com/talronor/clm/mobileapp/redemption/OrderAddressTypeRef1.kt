/*
 * Wraps OrderAddress in a Kodein TypeReference so it can serve as a type token.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.github.salomonbrys.kodein.TypeReference

class OrderAddressTypeRef1 : TypeReference<OrderAddress>()
