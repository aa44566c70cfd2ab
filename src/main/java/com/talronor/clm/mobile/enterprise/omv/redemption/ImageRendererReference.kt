/*
 * Kodein type token that lets ImageRenderer bindings be looked up by their type.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.github.salomonbrys.kodein.TypeReference

class ImageRendererReference : TypeReference<ImageRenderer>()
