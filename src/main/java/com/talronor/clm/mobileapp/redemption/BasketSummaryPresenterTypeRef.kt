/*
 * Turns BasketSummaryPresenter into a Kodein type token; the empty class body adds no members.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketSummaryPresenter
import com.github.salomonbrys.kodein.TypeReference

class BasketSummaryPresenterTypeRef : TypeReference<BasketSummaryPresenter>() {}
