package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.synchronize.DataSynchronizationManager
import com.github.salomonbrys.kodein.TypeReference

/**
 * [DataSynchronizationManagerTypeRef] is the Kodein type token for [DataSynchronizationManager].
 */
class DataSynchronizationManagerTypeRef : TypeReference<DataSynchronizationManager>()
