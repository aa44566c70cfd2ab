package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.Image
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

/**
 * [ImageModelHandlerTypeRef] is the Kodein type token for [ModelHandler]<[Image]>.
 */
class ImageModelHandlerTypeRef : TypeReference<ModelHandler<Image>>()
