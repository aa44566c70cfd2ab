/*
 * Builds the color container for Kodein. It creates a CLMColorContainer and sets its palette to
 * the default one from CLMColorPalette, which is built from the Application that Kodein resolves.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorPalette
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ColorContainerProvider : (NoArgBindingKodein) -> CLMColorContainer {
    override fun invoke(kodein: NoArgBindingKodein): CLMColorContainer {
        val colorContainer = CLMColorContainer()
        // The lookup goes through the enclosing Kodein, so an Application binding must be
        // registered before this provider runs.
        colorContainer.colorPalette = CLMColorPalette.getDefaultColorPalette(
            kodein.kodein.Instance(
                type = ColorApplicationTypeReference()
            )
        )
        return colorContainer
    }
}
