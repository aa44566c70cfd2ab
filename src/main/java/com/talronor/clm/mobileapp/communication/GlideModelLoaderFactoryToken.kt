/*
 * Kodein type token for a Glide loader factory from Any models to InputStream.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModelLoaderFactory
import com.github.salomonbrys.kodein.TypeReference
import java.io.InputStream

/**
 * Names the element type of the singleton added to that set.
 */
class GlideModelLoaderFactoryToken: TypeReference<GlideModelLoaderFactory<Any, InputStream>>()
