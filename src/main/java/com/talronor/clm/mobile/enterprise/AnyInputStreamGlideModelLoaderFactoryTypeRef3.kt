/*
 * Holds GlideModelLoaderFactory<Any, InputStream> as a Kodein type token; subclassing
 * TypeReference preserves both type arguments.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModelLoaderFactory
import com.github.salomonbrys.kodein.TypeReference

import java.io.InputStream

class AnyInputStreamGlideModelLoaderFactoryTypeRef3 : TypeReference<GlideModelLoaderFactory<Any, InputStream>>()
