/*
 * Captures GlideModelLoaderFactory<Any, InputStream> with its type arguments as a Kodein token, so
 * erasure cannot lose them.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModelLoaderFactory
import com.github.salomonbrys.kodein.TypeReference

import java.io.InputStream

class AnyInputStreamGlideModelLoaderFactoryTypeRef1 : TypeReference<GlideModelLoaderFactory<Any, InputStream>>()
