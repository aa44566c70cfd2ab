/*
 * Typed Kodein key used to bind or look up a BasketContract.BasketRepository.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

internal class BasketRepositoryToken : TypeReference<BasketContract.BasketRepository>()
