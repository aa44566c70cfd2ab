/*
 * Kodein type token for resolving the DataSynchronizationContract.DataSynchronizationManager
 * binding.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

class DataSynchronizationManagerTypeRef : TypeReference<DataSynchronizationContract.DataSynchronizationManager>()
