/*
 * A Kodein lookup key that carries BasketConfirmationViewModel's exact type, used when the view
 * model is bound and resolved.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketConfirmationViewModel
import com.github.salomonbrys.kodein.TypeReference

class BasketConfirmationViewModelTypeRef : TypeReference<BasketConfirmationViewModel>() {}
