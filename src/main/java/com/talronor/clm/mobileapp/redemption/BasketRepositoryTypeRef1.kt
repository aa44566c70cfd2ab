/*
 * Makes BasketContract.BasketRepository available as a Kodein type token through TypeReference's
 * captured superclass type.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

class BasketRepositoryTypeRef1 : TypeReference<BasketContract.BasketRepository>()
