/*
 * Captures ModelAdapter again, in a subclass separate from ModelAdapterBindTypeToken.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.github.salomonbrys.kodein.TypeReference

class ModelAdapterTierBindTypeToken: TypeReference<ModelAdapter>()
