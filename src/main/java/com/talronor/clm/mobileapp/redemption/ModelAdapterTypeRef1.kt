package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.github.salomonbrys.kodein.TypeReference

/**
 * ModelAdapter token; ModelAdapterTypeRef2 and 74 also declare this type.
 */
class ModelAdapterTypeRef1 : TypeReference<ModelAdapter>()
