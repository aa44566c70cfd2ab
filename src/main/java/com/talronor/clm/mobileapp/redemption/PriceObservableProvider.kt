/*
 * Supplies an Observable that emits a single Price built from the text "0 pt" and then completes.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.Price
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Observable

internal object PriceObservableProvider : (NoArgBindingKodein) -> Observable<Price> {
    override fun invoke(binding: NoArgBindingKodein): Observable<Price> {
        // The Price is created once per invoke and is shared by every subscriber of the Observable
        // returned from that call.
        return Observable.just(
            Price(
                "0 pt"
            )
        )
    }
}
