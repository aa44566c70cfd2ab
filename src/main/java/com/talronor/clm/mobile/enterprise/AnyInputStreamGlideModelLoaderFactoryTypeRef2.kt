/*
 * Kodein token for GlideModelLoaderFactory<Any, InputStream>, keeping both type arguments at
 * runtime through its generic supertype.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModelLoaderFactory
import com.github.salomonbrys.kodein.TypeReference

import java.io.InputStream

class AnyInputStreamGlideModelLoaderFactoryTypeRef2 : TypeReference<GlideModelLoaderFactory<Any, InputStream>>()
