package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token so DataSynchronizationManager can be bound and retrieved by type.
 */
class DataSynchronizationManagerTypeRef: TypeReference<DataSynchronizationContract.DataSynchronizationManager>()
