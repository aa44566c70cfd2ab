package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same OrderAddress type as OrderAddressTypeRef1, declared as another class.
 */
class OrderAddressTypeRef2 : TypeReference<OrderAddress>()
