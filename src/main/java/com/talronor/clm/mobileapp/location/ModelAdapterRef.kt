/*
 * Kodein TypeReference capturing ModelAdapter as a type token for bindings.
 */
package com.talronor.clm.mobileapp.location

import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.github.salomonbrys.kodein.TypeReference

class ModelAdapterRef : TypeReference<ModelAdapter>()
