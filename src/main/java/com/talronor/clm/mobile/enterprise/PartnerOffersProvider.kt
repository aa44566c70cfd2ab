/*
 * Kodein provider that fetches partners from the partner repository and turns each one into an
 * offer entry that holds its logo id, code and name.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.offer.OfferContract
import com.talronor.clm.mobileapp.partner.PartnerContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

import io.reactivex.Single

object PartnerOffersProvider : (NoArgBindingKodein) -> Single<List<OfferContract.PartnerOffer>> {

    override fun invoke(binding: NoArgBindingKodein): Single<List<OfferContract.PartnerOffer>> =
        binding.kodein.Instance<PartnerContract.PartnerRepository>(
            type = PartnerRepositoryType()
        ).fetchPartner()
            .map {
                // This produces exactly one offer per partner and keeps the repository's order.
                it.map { partner ->
                    OfferContract.PartnerOffer(
                        partner.logoSflId,
                        partner.code,
                        partner.name
                    )
                }
            }
            .onErrorResumeNext {
                // Any error from the fetch or the mapping becomes an empty list, so subscribers
                // never receive an error from this Single.
                Single.just(listOf())
            }

}
