/*
 * Runtime type token letting Kodein bind or resolve BasketContract.BasketSummaryViewModel.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.TypeReference

class BasketSummaryViewModelType : TypeReference<BasketContract.BasketSummaryViewModel>()
