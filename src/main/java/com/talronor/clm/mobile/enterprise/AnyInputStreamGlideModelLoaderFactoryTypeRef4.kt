/*
 * Kodein type token for GlideModelLoaderFactory<Any, InputStream>, with Any and InputStream kept
 * at runtime by subclassing.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModelLoaderFactory
import com.github.salomonbrys.kodein.TypeReference

import java.io.InputStream

class AnyInputStreamGlideModelLoaderFactoryTypeRef4 : TypeReference<GlideModelLoaderFactory<Any, InputStream>>()
