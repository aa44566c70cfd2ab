/*
 * Registers two switch styles with the body_2 font. Their colour keys are resolved against the
 * current palette when a switch is styled. A switch picks its style by key through fromKey.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch

/**
 * Switch styles keyed by string resource ids. The checked thumb and track take the secondary
 * colour; LIGHT_SWITCH keeps a surface-coloured thumb when unchecked.
 */
open class CLMSwitchStyles : CLMStyleContainer<CLMSwitch.Style>() {
    companion object {
        val PRIMARY_SWITCH = R.string.styles_switch_primary
        val LIGHT_SWITCH = R.string.styles_switch_light
    }

    /**
     * After the key and the font come five colour keys. Secondary appears twice, for the checked
     * thumb and the checked track.
     */
    init {
        addStyle(
            CLMSwitch.Style(
                PRIMARY_SWITCH,
                R.string.styles_font_body_2,
                R.string.styles_color_onSurface,
                R.string.styles_color_secondary,
                R.string.styles_color_onSurface_variant,
                R.string.styles_color_secondary,
                R.string.styles_color_shadow
            )
        )

        // This differs from PRIMARY_SWITCH only in the fifth argument, surface instead of
        // onSurface_variant. On the built-in palette that makes the unchecked thumb white #FFFFFF
        // instead of grey #6E6E6E.
        addStyle(
            CLMSwitch.Style(
                LIGHT_SWITCH,
                R.string.styles_font_body_2,
                R.string.styles_color_onSurface,
                R.string.styles_color_secondary,
                R.string.styles_color_surface,
                R.string.styles_color_secondary,
                R.string.styles_color_shadow
            )
        )
    }
}
