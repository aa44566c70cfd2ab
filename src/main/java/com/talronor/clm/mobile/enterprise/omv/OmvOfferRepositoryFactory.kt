package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.offers.data.OmvOfferRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object OmvOfferRepositoryFactory : (NoArgBindingKodein) -> OmvOfferRepository {

    /**
     * A null tag selects each untagged binding. Order matches the OmvOfferRepository constructor.
     */
    override fun invoke(kodein: NoArgBindingKodein): OmvOfferRepository {
        return OmvOfferRepository(
            kodein.kodein.Instance(LocalRepositoryTypeRef(), null),
            kodein.kodein.Instance(OmvRestOfferRepositoryTypeRef(), null),
            kodein.kodein.Instance(TokenRepositoryTypeRef(), null),
        )
    }
}
