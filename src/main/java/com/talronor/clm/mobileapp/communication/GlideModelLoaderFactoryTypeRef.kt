/*
 * Keeps the full generic type GlideModelLoaderFactory of Any and InputStream, which the news link
 * loader factory produces.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModelLoaderFactory
import com.github.salomonbrys.kodein.TypeReference
import java.io.InputStream

class GlideModelLoaderFactoryTypeRef : TypeReference<GlideModelLoaderFactory<Any, InputStream>>()
