/*
 * Binds the partner refresh by resolving the partner use case and returning its updatePartners
 * result. The expression body relies on that result being a Completable to satisfy Function1.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.partner.PartnerContract
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable

object UpdatePartnersBinding : Function1<NoArgBindingKodein, Completable> {

    override fun invoke(provider: NoArgBindingKodein) =
        provider.instance<PartnerContract.PartnerUseCase>()
            .updatePartners()
}
