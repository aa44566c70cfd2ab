/*
 * Captures Pair<BasketContract.BasketSummaryView, Fragment> whole, so Kodein keys on both Pair
 * arguments rather than on the erased Pair.
 */
package com.talronor.clm.mobileapp.redemption

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

class BasketSummaryViewFragmentPairTypeRef : TypeReference<Pair<BasketContract.BasketSummaryView, Fragment>>() {}
