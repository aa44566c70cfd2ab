/*
 * Resolves the untagged ModelHandler<ColorPalette> from the enclosing Kodein container via
 * ColorPaletteModelHandlerTypeReference, so dependents see only the generic handler interface.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ColorPalette
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ColorPaletteModelHandlerLookup : (NoArgBindingKodein) -> ModelHandler<ColorPalette> {
  override fun invoke(binding: NoArgBindingKodein): ModelHandler<ColorPalette> =
    binding.kodein.Instance(ColorPaletteModelHandlerTypeReference(), null)
}
