/*
 * Kodein token for an Observable of Price from the reward presentation package.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.reward.presentation.Price
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

class PriceObservableTypeRef : TypeReference<Observable<Price>>() {
}
