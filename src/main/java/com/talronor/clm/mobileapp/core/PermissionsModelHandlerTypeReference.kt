/*
 * Kodein type token for ModelHandler<Permissions> from data.model, which keeps its generic
 * argument at runtime so bindings match exactly.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.github.salomonbrys.kodein.TypeReference

class PermissionsModelHandlerTypeReference : TypeReference<ModelHandler<Permissions>>()
