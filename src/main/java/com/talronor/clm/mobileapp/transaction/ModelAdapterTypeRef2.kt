package com.talronor.clm.mobileapp.transaction

import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures ModelAdapter, the same type as ModelAdapterTypeRef1.
 */
class ModelAdapterTypeRef2 : TypeReference<ModelAdapter>()
