/*
 * Turns BasketSummaryViewModel into a Kodein type token; the empty class body adds no members.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.presentation.BasketSummaryViewModel
import com.github.salomonbrys.kodein.TypeReference

class BasketSummaryViewModelTypeRef : TypeReference<BasketSummaryViewModel>() {}
