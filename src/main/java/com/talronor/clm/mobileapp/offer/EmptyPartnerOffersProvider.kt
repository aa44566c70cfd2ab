/*
 * Supplies partner offers as a Single that emits an empty list straight away and takes nothing
 * from the container.
 */
package com.talronor.clm.mobileapp.offer

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import io.reactivex.Single

object EmptyPartnerOffersProvider : (NoArgBindingKodein) -> Single<List<OfferContract.PartnerOffer>> {

    override fun invoke(modelBindings: NoArgBindingKodein) = Single.just(emptyList<OfferContract.PartnerOffer>())
}
