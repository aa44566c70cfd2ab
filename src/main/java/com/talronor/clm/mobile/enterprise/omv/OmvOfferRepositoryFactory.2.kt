package com.talronor.clm.mobile.enterprise.omv

import android.content.Context
import com.talronor.clm.mobile.enterprise.omv.offers.data.OmvOfferRepository
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Kodein factory that builds an OmvOfferRepository for the Context it is given.
 */
internal object OmvOfferRepositoryFactory : (BindingKodein, Context) -> OmvOfferRepository {
    override fun invoke(bindingKodein: BindingKodein, context: Context): OmvOfferRepository = 
        with (bindingKodein) {
            // Local and token repositories come from bindings that take a Context, so both get
            // this context; the REST repository needs none.
            OmvOfferRepository(localRepository = With(OmvOfferRepositoryLocalRepositoryContextType(), context).Instance(OmvOfferRepositoryLocalRepositoryType(), null),
                    restOfferRepository = kodein.Instance(OmvOfferRepositoryRestOfferRepositoryType(), null),
                    tokenRepository = With(OmvOfferRepositoryTokenRepositoryContextType(), context).Instance(OmvOfferRepositoryTokenRepositoryType(), null))
        }
}
