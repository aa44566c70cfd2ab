package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

/**
 * [AttributeModelHandlerTypeRef] is the Kodein type token for [ModelHandler]<[Attribute]>.
 */
class AttributeModelHandlerTypeRef : TypeReference<ModelHandler<Attribute>>()
