/*
 * Captures the Pair of BasketContract.BasketPromoCodeView and Fragment, so Kodein sees both type
 * arguments instead of a raw Pair.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference
import kotlin.Pair

class BasketPromoCodeViewWithFragmentTypeRef :
    TypeReference<Pair<BasketContract.BasketPromoCodeView, Fragment>>()
