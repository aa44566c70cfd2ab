package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.communication.MockCommunicationModule
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider16] is the Kodein type token for [MockCommunicationModule].
 */
class CoreDependencyProvider16 : TypeReference<MockCommunicationModule>()
