/*
 * Captures ImageRenderer.Config as a Kodein token for binding lookups.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.github.salomonbrys.kodein.TypeReference

class ConfigTypeRef2: TypeReference<ImageRenderer.Config>()
