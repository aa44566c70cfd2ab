package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.AuthenticationData
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

/**
 * [AuthenticationDataModelHandlerTypeRef] is the Kodein type token for [ModelHandler]<[AuthenticationData]>.
 */
class AuthenticationDataModelHandlerTypeRef : TypeReference<ModelHandler<AuthenticationData>>()
