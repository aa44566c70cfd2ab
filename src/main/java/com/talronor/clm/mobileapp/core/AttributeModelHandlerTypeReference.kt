/*
 * Carries ModelHandler<Attribute> as a full generic Kodein type token; subclassing keeps the type
 * argument readable despite erasure.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

class AttributeModelHandlerTypeReference : TypeReference<ModelHandler<Attribute>>()
