/*
 * Captures BasketRepository as a Kodein TypeReference usable for type-keyed lookups.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.data.BasketRepository
import com.github.salomonbrys.kodein.TypeReference

class BasketRepositoryTypeRef : TypeReference<BasketRepository>()
