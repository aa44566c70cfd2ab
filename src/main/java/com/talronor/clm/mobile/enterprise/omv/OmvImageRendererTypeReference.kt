/*
 * Captures ImageRenderer as a Kodein type token by subclassing TypeReference.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.github.salomonbrys.kodein.TypeReference

class OmvImageRendererTypeReference : TypeReference<ImageRenderer>()
