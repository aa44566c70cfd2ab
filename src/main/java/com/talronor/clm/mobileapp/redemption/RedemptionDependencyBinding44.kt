package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.github.salomonbrys.kodein.TypeReference

/**
 * Same OrderAddress type as RedemptionDependencyBinding42, declared as another class.
 */
class RedemptionDependencyBinding44 : TypeReference<OrderAddress>()
