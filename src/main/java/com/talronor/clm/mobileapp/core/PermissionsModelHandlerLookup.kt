/*
 * Resolves the untagged ModelHandler<Permissions> from the enclosing Kodein container using
 * PermissionsModelHandlerTypeReference, and returns the handler through its generic interface.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object PermissionsModelHandlerLookup : (NoArgBindingKodein) -> ModelHandler<Permissions> {
  override fun invoke(binding: NoArgBindingKodein): ModelHandler<Permissions> =
    binding.kodein.Instance(PermissionsModelHandlerTypeReference(), null)
}
