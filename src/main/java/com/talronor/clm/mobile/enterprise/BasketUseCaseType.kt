/*
 * Kodein type token for looking up the basket use case binding by its generic type.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

class BasketUseCaseType : TypeReference<BasketContract.BasketUseCase>()
