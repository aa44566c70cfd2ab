/*
 * Resolves the untagged (null tag) ModelHandler<Address> from the enclosing Kodein container, so
 * callers get it only through the generic handler interface.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.Address
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object AddressModelHandlerLookup : (NoArgBindingKodein) -> ModelHandler<Address> {
  override fun invoke(binding: NoArgBindingKodein): ModelHandler<Address> =
    binding.kodein.Instance(AddressModelHandlerTypeReference(), null)
}
