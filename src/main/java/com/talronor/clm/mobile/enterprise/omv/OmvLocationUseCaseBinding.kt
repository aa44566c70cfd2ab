/*
 * Builds the OmvLocationUseCase for a no-argument Kodein binding by fetching all seven constructor
 * dependencies from the container.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.domain.OmvLocationUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvLocationUseCaseBinding : (NoArgBindingKodein) -> OmvLocationUseCase {

   override fun invoke(singleton: NoArgBindingKodein) = singleton.run {
      // Each instance() call takes its type from the parameter it fills, so each parameter type
      // needs a no-argument binding.
      OmvLocationUseCase(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
      )
   }
}
