/*
 * Creates a new AttributeModelHandler with no arguments each time it is invoked, and ignores the
 * Kodein binding context it receives.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.handlers.AttributeModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object AttributeModelHandlerBinding : (NoArgBindingKodein) -> AttributeModelHandler {
  override fun invoke(binding: NoArgBindingKodein): AttributeModelHandler =
    AttributeModelHandler()
}
