/*
 * Looks up the untagged ModelHandler<Attribute> in the enclosing Kodein container through
 * AttributeModelHandlerTypeReference, and exposes the handler only through its generic interface.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object AttributeModelHandlerLookup : (NoArgBindingKodein) -> ModelHandler<Attribute> {
  override fun invoke(binding: NoArgBindingKodein): ModelHandler<Attribute> =
    binding.kodein.Instance(AttributeModelHandlerTypeReference(), null)
}
