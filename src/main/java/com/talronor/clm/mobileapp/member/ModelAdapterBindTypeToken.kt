/*
 * Captures the ModelAdapter type as a Kodein TypeReference key.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.github.salomonbrys.kodein.TypeReference

class ModelAdapterBindTypeToken: TypeReference<ModelAdapter>()
