/*
 * A Kodein key that keeps the generic type of the checkout view-and-fragment Pair, which erasure
 * would otherwise drop.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

class BasketCheckoutViewFragmentPairTypeRef : TypeReference<Pair<BasketContract.BasketCheckoutView, Fragment>>() {}
