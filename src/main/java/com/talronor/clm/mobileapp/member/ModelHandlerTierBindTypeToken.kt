/*
 * Captures ModelHandler<TierContract.Tier>, with its type argument kept through erasure.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

class ModelHandlerTierBindTypeToken: TypeReference<ModelHandler<TierContract.Tier>>()
