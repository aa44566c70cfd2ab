/*
 * Registers one switch style in the init block of a CLMSwitchStyles subclass, using the regular
 * body font and five color resources.
 */
package com.talronor.clm.mobile.enterprise.omv.util.style

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.talronor.clm.mobileapp.core.util.components.styles.CLMSwitchStyles

class OmvSwitchStyles: CLMSwitchStyles() {

    init {

        addStyle(
                CLMSwitch.Style(

                        PRIMARY_SWITCH,
                        R.string.styles_font_body_2_regular,
                        R.string.styles_color_body_onSurface_black,
                        R.string.styles_color_secondary,
                        R.string.styles_color_background,
                        R.string.styles_color_secondary_light,
                        R.string.styles_color_body_onSurface_light
                )
        )
    }
}
