/*
 * Same ModelHandler<TierContract.Tier> type as ModelHandlerTierBindTypeToken, in a separate
 * subclass.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.data.model.ModelHandler
import com.github.salomonbrys.kodein.TypeReference

class ModelHandlerTierProviderTypeToken: TypeReference<ModelHandler<TierContract.Tier>>()
