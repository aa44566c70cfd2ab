/*
 * Kodein no-argument factory that builds the data-layer OmvPartnerRepository from other bindings
 * in the container.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.partner.data.OmvPartnerRepository
import com.talronor.clm.mobile.enterprise.omv.partner.data.OmvRestPartnerRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvPartnerRepositoryBinding : Function1<NoArgBindingKodein, OmvPartnerRepository> {
    /**
     * Resolves the REST repository, local repository and token repository, then passes them to the
     * constructor in that positional order.
     */
    override fun invoke(bindingKodein: NoArgBindingKodein) = OmvPartnerRepository(
        bindingKodein.instance<OmvRestPartnerRepository>(),
        bindingKodein.instance<Architecture.LocalRepository>(),
        bindingKodein.instance<Architecture.TokenRepository>()
    )
}
