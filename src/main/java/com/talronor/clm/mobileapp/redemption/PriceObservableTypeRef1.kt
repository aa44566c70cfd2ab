/*
 * Keeps Observable<Price> readable at runtime, so Kodein can tell it apart from other Observable
 * types.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.Price
import com.github.salomonbrys.kodein.TypeReference

import io.reactivex.Observable

class PriceObservableTypeRef1 : TypeReference<Observable<Price>>()
