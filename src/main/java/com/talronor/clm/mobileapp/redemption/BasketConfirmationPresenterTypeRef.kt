/*
 * A Kodein lookup key that carries BasketConfirmationPresenter's exact type, used when the
 * presenter is bound and resolved.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketConfirmationPresenter
import com.github.salomonbrys.kodein.TypeReference

class BasketConfirmationPresenterTypeRef : TypeReference<BasketConfirmationPresenter>() {}
