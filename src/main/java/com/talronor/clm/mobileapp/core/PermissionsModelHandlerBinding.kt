/*
 * Creates a new PermissionsModelHandler with its no-argument constructor on each invocation and
 * ignores the Kodein binding context.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.handlers.PermissionsModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object PermissionsModelHandlerBinding : (NoArgBindingKodein) -> PermissionsModelHandler {
  override fun invoke(binding: NoArgBindingKodein): PermissionsModelHandler =
    PermissionsModelHandler()
}
