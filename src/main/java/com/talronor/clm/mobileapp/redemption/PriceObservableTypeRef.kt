/*
 * Captures Observable of Price, so the element type is kept past erasure for Kodein.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.Price
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class PriceObservableTypeRef : TypeReference<Observable<Price>>()
