package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.github.salomonbrys.kodein.TypeReference

/**
 * ModelAdapter token; RedemptionDependencyBinding72 and 74 also declare this type.
 */
class RedemptionDependencyBinding70 : TypeReference<ModelAdapter>()
