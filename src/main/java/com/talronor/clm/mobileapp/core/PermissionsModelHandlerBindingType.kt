/*
 * Kodein type token for ModelHandler<Permissions> from data.model; it captures the same type as
 * PermissionsModelHandlerTypeReference.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Permissions
import com.github.salomonbrys.kodein.TypeReference

class PermissionsModelHandlerBindingType : TypeReference<ModelHandler<Permissions>>()
