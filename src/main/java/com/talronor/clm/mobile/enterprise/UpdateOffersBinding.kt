/*
 * Binds the offer refresh. The binding resolves the offer use case from Kodein and returns the
 * Completable produced by its updateOffers call.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.offer.OfferContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable

object UpdateOffersBinding : Function1<NoArgBindingKodein, Completable> {

    override fun invoke(provider: NoArgBindingKodein): Completable {

        return provider
            .instance<OfferContract.OfferUseCase>()
            .updateOffers()
    }
}
