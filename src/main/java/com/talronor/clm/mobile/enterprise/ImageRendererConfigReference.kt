/*
 * Kodein type token that captures the generic type ImageRenderer.Config at runtime.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.github.salomonbrys.kodein.TypeReference

class ImageRendererConfigReference : TypeReference<ImageRenderer.Config>()
