/*
 * Supplies OmvTierUseCase instances to a Kodein binding that takes no argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.tiers.domain.OmvTierUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvTierUseCaseProvider : (NoArgBindingKodein) -> OmvTierUseCase {
  /**
   * Each of the five arguments resolves from the container by its parameter type, so each type
   * needs a binding.
   */
  override fun invoke(binding: NoArgBindingKodein): OmvTierUseCase = OmvTierUseCase(binding.kodein.instance(), binding.kodein.instance(), binding.kodein.instance(), binding.kodein.instance(), binding.kodein.instance())
}
