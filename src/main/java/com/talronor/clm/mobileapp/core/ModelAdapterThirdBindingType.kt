/*
 * Kodein type token for ModelAdapter, with the same type argument as the First through Fifth
 * tokens.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.github.salomonbrys.kodein.TypeReference

class ModelAdapterThirdBindingType : TypeReference<ModelAdapter>()
