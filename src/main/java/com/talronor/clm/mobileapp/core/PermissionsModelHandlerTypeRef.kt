package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.github.salomonbrys.kodein.TypeReference

/**
 * [PermissionsModelHandlerTypeRef] is the Kodein type token for [ModelHandler]<[Permissions]>.
 */
class PermissionsModelHandlerTypeRef : TypeReference<ModelHandler<Permissions>>()
