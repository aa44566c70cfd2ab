/*
 * Kodein type token for ModelHandler<Image>, which keeps the generic argument at runtime through
 * subclassing.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.Image
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

class ImageModelHandlerBindingType : TypeReference<ModelHandler<Image>>()
