/*
 * A Kodein lookup key that captures the BasketCommentViewModel contract type for binding and
 * retrieval.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

class BasketCommentViewModelTypeRef1 : TypeReference<BasketContract.BasketCommentViewModel>() {}
