/*
 * Typed Kodein key for the BasketConfirmationViewModel binding, which the presenter factory
 * resolves with a Fragment argument.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

internal class BasketConfirmationPresenterModelToken: TypeReference<BasketContract.BasketConfirmationViewModel>()
