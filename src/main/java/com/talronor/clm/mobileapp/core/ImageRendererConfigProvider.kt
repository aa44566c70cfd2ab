/*
 * Always returns ImageRenderer.Config.WITH_AUTH_HEADERS and ignores the container it is given, so
 * every resolution through this provider yields that one config.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ImageRendererConfigProvider : (NoArgBindingKodein) -> ImageRenderer.Config {
    override fun invoke(singleton: NoArgBindingKodein): ImageRenderer.Config {
        return ImageRenderer.Config.WITH_AUTH_HEADERS
    }
}
