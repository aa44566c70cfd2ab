/*
 * Captures BasketUseCase as a Kodein TypeReference for type-keyed lookups.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.domain.BasketUseCase
import com.github.salomonbrys.kodein.TypeReference

class BasketUseCaseTypeRef : TypeReference<BasketUseCase>()
