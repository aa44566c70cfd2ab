/*
 * Carries the ModelAdapter type for mobile content, the same captured type as the message adapter
 * reference.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.core.data.model.ModelAdapter
import com.github.salomonbrys.kodein.TypeReference

class MobileContentModelAdapterTypeRef : TypeReference<ModelAdapter>()
