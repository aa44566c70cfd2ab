/*
 * Type token naming BasketContract.BasketUseCase for Kodein bindings and instance lookups.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

val basketUseCaseToken = object : TypeReference<BasketContract.BasketUseCase>() {}
