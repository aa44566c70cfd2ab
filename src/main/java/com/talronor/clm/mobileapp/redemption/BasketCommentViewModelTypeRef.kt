/*
 * Captures BasketCommentViewModel as a Kodein TypeReference, with the type read from this
 * subclass's generic superclass.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.presentation.comment.BasketCommentViewModel
import com.github.salomonbrys.kodein.TypeReference

class BasketCommentViewModelTypeRef : TypeReference<BasketCommentViewModel>()
