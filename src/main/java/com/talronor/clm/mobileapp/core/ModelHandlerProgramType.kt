/*
 * Kodein type token for ModelHandler<Program>; it keeps the type argument that erasure would
 * otherwise drop.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.talronor.clm.mobileapp.core.data.model.Program
import com.github.salomonbrys.kodein.TypeReference

class ModelHandlerProgramType : TypeReference<ModelHandler<Program>>()
