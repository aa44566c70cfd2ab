/*
 * Keeps the full generic type ModelHandler of MobileContent for Kodein binding and lookup.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.model.MobileContent
import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

class MobileContentModelHandlerTypeRef : TypeReference<ModelHandler<MobileContent>>()
