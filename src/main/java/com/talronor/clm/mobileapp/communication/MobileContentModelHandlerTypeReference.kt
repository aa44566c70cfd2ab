/*
 * Captures the generic type ModelHandler<MobileContent> as a Kodein TypeReference, so a binding
 * can be keyed on it despite type erasure.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.model.MobileContent
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

class MobileContentModelHandlerTypeReference : TypeReference<ModelHandler<MobileContent>>()
