/*
 * Pairs a model class and a data class with the ModelLoaderFactory registered for them.
 */
package com.talronor.clm.mobileapp.core.presentation.image.glide

import com.bumptech.glide.load.model.ModelLoaderFactory

class GlideModelLoaderFactory<Model, Data>(val modelClass: Class<out Model>, val dataClass: Class<Data>, val factor: ModelLoaderFactory<out Model, Data>)
