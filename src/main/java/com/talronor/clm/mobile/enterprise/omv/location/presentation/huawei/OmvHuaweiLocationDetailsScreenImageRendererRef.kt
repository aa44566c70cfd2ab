/*
 * Kodein type token that keeps the ImageRenderer type for typed lookup.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei

import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.github.salomonbrys.kodein.TypeReference

internal class OmvHuaweiLocationDetailsScreenImageRendererRef : TypeReference<ImageRenderer>()
