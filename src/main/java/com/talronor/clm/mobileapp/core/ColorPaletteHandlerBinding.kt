/*
 * Creates a new ColorPaletteHandler with no arguments on each call and leaves the Kodein binding
 * context passed in unused.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.handlers.ColorPaletteHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ColorPaletteHandlerBinding : (NoArgBindingKodein) -> ColorPaletteHandler {
  override fun invoke(binding: NoArgBindingKodein): ColorPaletteHandler =
    ColorPaletteHandler()
}
