package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.github.salomonbrys.kodein.TypeReference

/**
 * ModelAdapter token; the same type as ModelAdapterTypeRef1.
 */
class ModelAdapterTypeRef3 : TypeReference<ModelAdapter>()
