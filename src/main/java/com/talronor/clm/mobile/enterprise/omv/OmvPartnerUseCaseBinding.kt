/*
 * Builds the OmvPartnerUseCase for a no-argument Kodein binding, fetching six constructor
 * dependencies by inferred type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.partner.domain.OmvPartnerUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvPartnerUseCaseBinding : (NoArgBindingKodein) -> OmvPartnerUseCase {

   override fun invoke(singleton: NoArgBindingKodein) = singleton.run {
      // Calling through singleton explicitly does the same as calling on the run receiver, and
      // each parameter type needs its own binding.
      OmvPartnerUseCase(
            singleton.instance(),
            singleton.instance(),
            singleton.instance(),
            singleton.instance(),
            singleton.instance(),
            singleton.instance()
      )
   }
}
