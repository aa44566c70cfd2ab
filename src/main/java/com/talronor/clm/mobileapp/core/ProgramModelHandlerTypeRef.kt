package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Program
import com.github.salomonbrys.kodein.TypeReference

/**
 * [ProgramModelHandlerTypeRef] is the Kodein type token for [ModelHandler]<[Program]>.
 */
class ProgramModelHandlerTypeRef : TypeReference<ModelHandler<Program>>()
