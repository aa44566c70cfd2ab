/*
 * Binds the virtual card refresh. The binding resolves the fulfillment use case from Kodein and
 * returns the Completable from updateVirtualCards, called with true.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.fulfillment.FulfillmentContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable

object UpdateVirtualCardsBinding : Function1<NoArgBindingKodein, Completable> {

    override fun invoke(provider: NoArgBindingKodein): Completable {

        return provider
            .instance<FulfillmentContract.FulfillmentUseCase>()
            .updateVirtualCards(true)
    }
}
