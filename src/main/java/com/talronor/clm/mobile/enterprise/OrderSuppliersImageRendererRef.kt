/*
 * A Kodein TypeReference for ImageRenderer, looked up with a Context argument in
 * OrderSuppliersRenderableProvider.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.github.salomonbrys.kodein.TypeReference

class OrderSuppliersImageRendererRef : TypeReference<ImageRenderer>()
