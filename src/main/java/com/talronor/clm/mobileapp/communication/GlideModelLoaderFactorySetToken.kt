/*
 * Kodein type token keeping the full generic set type of Glide loader factories.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.core.presentation.image.glide.GlideModelLoaderFactory
import com.github.salomonbrys.kodein.TypeReference
import java.io.InputStream

/**
 * Names the set binding that the news loader factory joins.
 */
class GlideModelLoaderFactorySetToken: TypeReference<Set<GlideModelLoaderFactory<Any, InputStream>>>()
