/*
 * Creates a PermissionsImpl on each call, handing it the whole Kodein container rather than
 * individual resolved dependencies.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.permissions.PermissionsImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object PermissionsProvider : Function1<NoArgBindingKodein, PermissionsImpl> {
  override  fun invoke(binding: NoArgBindingKodein): PermissionsImpl =
      com.talronor.clm.mobileapp.core.domain.permissions.PermissionsImpl(binding.kodein)
}
