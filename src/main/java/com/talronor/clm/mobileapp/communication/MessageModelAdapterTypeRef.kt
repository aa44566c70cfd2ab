/*
 * Carries the ModelAdapter type for the message model.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.github.salomonbrys.kodein.TypeReference

class MessageModelAdapterTypeRef : TypeReference<ModelAdapter>()
