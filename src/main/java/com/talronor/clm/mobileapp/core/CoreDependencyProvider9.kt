package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.synchronize.DataSynchronizationManager
import com.github.salomonbrys.kodein.TypeReference

/**
 * [CoreDependencyProvider9] is the Kodein type token for [DataSynchronizationManager].
 */
class CoreDependencyProvider9 : TypeReference<DataSynchronizationManager>()
