/*
 * Kodein type token for ModelHandler<Image>; it keeps the type argument that erasure would
 * otherwise drop.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.Image
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

class ModelHandlerImageType : TypeReference<ModelHandler<Image>>()
