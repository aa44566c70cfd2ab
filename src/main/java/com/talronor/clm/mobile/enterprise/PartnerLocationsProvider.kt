/*
 * Turns each partner list emitted by the partner use case into a list of PartnerLocation values.
 * There is one location per partner, in the same order as the partners.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.partner.PartnerContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Observable

object PartnerLocationsProvider : Function1<NoArgBindingKodein, Observable<List<LocationContract.PartnerLocation>>> {

    override fun invoke(provider: NoArgBindingKodein) =
        provider.instance<PartnerContract.PartnerUseCase>()
            .getPartners()
            .map { partnerList ->
                partnerList.map { partner ->
                    LocationContract.PartnerLocation(
                        partner.logoSflId,
                        partner.code,
                        partner.name
                    )
                }
            }
}
