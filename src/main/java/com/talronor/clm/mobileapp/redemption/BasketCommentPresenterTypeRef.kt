/*
 * Captures the type BasketCommentPresenter as a Kodein TypeReference, usable as a type key.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.presentation.comment.BasketCommentPresenter
import com.github.salomonbrys.kodein.TypeReference

class BasketCommentPresenterTypeRef : TypeReference<BasketCommentPresenter>()
