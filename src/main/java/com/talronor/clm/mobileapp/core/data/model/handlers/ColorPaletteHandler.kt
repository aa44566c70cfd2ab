/*
 * Maps the ColorPalette interface to ColorPaletteImpl for a ModelHandler and for Moshi. It creates
 * empty palettes, reports the class pair, and converts between interface and implementation around
 * JSON encoding and decoding.
 */
package com.talronor.clm.mobileapp.core.data.model.handlers

import com.talronor.clm.mobileapp.core.data.model.ColorPalette
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.realm.ColorPaletteImpl
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ColorPaletteHandler: ModelHandler<ColorPalette> {
    /**
     * Both rewrite overrides only call the ModelHandler default.
     */
    override fun rewriteDetailsAttributes(palette: ColorPalette, other: ColorPalette) {
        super.rewriteDetailsAttributes(palette, other)
    }

    override fun rewriteLocalAttributes(palette: ColorPalette, other: ColorPalette) {
        super.rewriteLocalAttributes(palette, other)
    }

    override fun instantiate(): ColorPalette = ColorPaletteImpl()

    /**
     * Holds one pair, with the interface as key and the implementation class as value.
     */
    override fun getClassMappings(): Map<Class<*>, Class<*>> = mapOf(
        Pair(ColorPalette::class.java, ColorPaletteImpl::class.java)
    )

    @FromJson
    fun toInterface(modelImpl: ColorPaletteImpl): ColorPalette = modelImpl

    @ToJson
    fun toImplementation(modelInterface: ColorPalette): ColorPaletteImpl = modelInterface as ColorPaletteImpl
}
