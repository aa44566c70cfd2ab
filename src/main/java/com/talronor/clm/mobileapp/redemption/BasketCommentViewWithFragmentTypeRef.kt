/*
 * Captures the Pair of BasketContract.BasketCommentView and Fragment, so both type arguments
 * survive erasure and stay visible at runtime.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference
import kotlin.Pair

class BasketCommentViewWithFragmentTypeRef :
    TypeReference<Pair<BasketContract.BasketCommentView, Fragment>>()
