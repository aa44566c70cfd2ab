/*
 * Subclassing Kodein's TypeReference keeps BasketContract.BasketUseCase available at runtime for
 * binding or lookup.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

internal class BasketUseCaseTypeReference : TypeReference<BasketContract.BasketUseCase>()
