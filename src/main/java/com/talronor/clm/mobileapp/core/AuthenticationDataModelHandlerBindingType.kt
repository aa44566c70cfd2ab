/*
 * Kodein type token for ModelHandler<AuthenticationData>; the subclass keeps the generic argument
 * available at runtime so bindings match exactly.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

class AuthenticationDataModelHandlerBindingType : TypeReference<ModelHandler<AuthenticationData>>()
