/*
 * Kodein type token for CommunicationModule, used as the key for its binding lookup.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.core.util.communication.CommunicationModule
import com.github.salomonbrys.kodein.TypeReference

class CommunicationModuleTypeRef : TypeReference<CommunicationModule>()
