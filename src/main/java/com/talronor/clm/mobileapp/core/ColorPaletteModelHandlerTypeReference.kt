/*
 * Carries ModelHandler<ColorPalette> as a full generic Kodein type token and keeps its type
 * argument available at runtime.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ColorPalette
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

class ColorPaletteModelHandlerTypeReference : TypeReference<ModelHandler<ColorPalette>>()
