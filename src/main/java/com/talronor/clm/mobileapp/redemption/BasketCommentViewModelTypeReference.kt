/*
 * Captures the BasketCommentViewModel type as a Kodein TypeReference, so lookups keep its full
 * generic type.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

class BasketCommentViewModelTypeReference : TypeReference<BasketContract.BasketCommentViewModel>()
