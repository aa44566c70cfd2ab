/*
 * Kodein type token for ModelHandler<Parameter>; it keeps the type argument that erasure would
 * otherwise drop.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.github.salomonbrys.kodein.TypeReference

class ModelHandlerParameterType : TypeReference<ModelHandler<Parameter>>()
