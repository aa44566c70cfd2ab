/*
 * Supplies OmvTierRepository instances to a Kodein binding that takes no argument.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.tiers.data.OmvTierRepository
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

internal object OmvTierRepositoryProvider : (NoArgBindingKodein) -> OmvTierRepository {
  /**
   * Each of the four instance() calls resolves by its constructor parameter type, so each type
   * needs a binding.
   */
  override fun invoke(binding: NoArgBindingKodein): OmvTierRepository = OmvTierRepository(binding.kodein.instance(), binding.kodein.instance(), binding.kodein.instance(),  binding.kodein.instance())
}
