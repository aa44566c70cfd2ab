/*
 * Kodein type token for ModelHandler<AuthenticationData>; it keeps the generic argument that a
 * plain class literal would erase.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

class ModelHandlerAuthenticationDataType : TypeReference<ModelHandler<AuthenticationData>>()
