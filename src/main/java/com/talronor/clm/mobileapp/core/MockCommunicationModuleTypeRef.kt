package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.communication.MockCommunicationModule
import com.github.salomonbrys.kodein.TypeReference

/**
 * [MockCommunicationModuleTypeRef] is the Kodein type token for [MockCommunicationModule].
 */
class MockCommunicationModuleTypeRef : TypeReference<MockCommunicationModule>()
