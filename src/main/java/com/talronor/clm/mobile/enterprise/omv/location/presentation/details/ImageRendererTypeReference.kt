/*
 * Captures the ImageRenderer type as a Kodein TypeReference for typed binding lookups.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.github.salomonbrys.kodein.TypeReference

class ImageRendererTypeReference: TypeReference<ImageRenderer>()
