/*
 * Supplies a one-item Observable of an OrderAddressImpl with eight empty string arguments and
 * SINGLETON_ID as its last.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddress
import com.talronor.clm.mobileapp.redemption.basket.data.OrderAddressImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Observable

internal object OrderAddressObservableProvider : (NoArgBindingKodein) -> Observable<OrderAddress> {
    override fun invoke(binding: NoArgBindingKodein): Observable<OrderAddress> {
        // The stream completes right after its single item, so subscribers receive no later
        // address changes from it. The value is fixed when invoke runs.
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
