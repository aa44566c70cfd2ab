/*
 * Supplies an Observable that emits one OrderAddressImpl, built from eight empty strings and
 * SINGLETON_ID, and then completes.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddressImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Observable

internal object OrderAddressObservableFallbackProvider: (NoArgBindingKodein) -> Observable<OrderAddress> {
    override fun invoke(binding: NoArgBindingKodein): Observable<OrderAddress> {
        // Observable.just holds the address built during this invoke. Every subscriber to the
        // returned Observable gets that same object, and a new one is made only when invoke runs
        // again.
        return Observable.just(
            OrderAddressImpl(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                SINGLETON_ID
            )
        )
    }
}
