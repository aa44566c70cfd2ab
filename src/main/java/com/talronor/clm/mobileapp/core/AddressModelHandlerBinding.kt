/*
 * Builds a fresh AddressModelHandler with its no-argument constructor and does not read the Kodein
 * binding context passed in.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.handlers.AddressModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object AddressModelHandlerBinding : (NoArgBindingKodein) -> AddressModelHandler {
  override fun invoke(binding: NoArgBindingKodein): AddressModelHandler =
    AddressModelHandler()
}
