/*
 * Kodein type token for ModelHandler<Program>, which keeps the generic argument at runtime through
 * subclassing.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Program
import com.github.salomonbrys.kodein.TypeReference

class ProgramModelHandlerBindingType : TypeReference<ModelHandler<Program>>()
