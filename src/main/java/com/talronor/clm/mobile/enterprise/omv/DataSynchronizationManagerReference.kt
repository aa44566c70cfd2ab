/*
 * Subclassing TypeReference keeps the DataSynchronizationManager type at runtime, so Kodein can
 * key bindings by it.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

class DataSynchronizationManagerReference : TypeReference<DataSynchronizationContract.DataSynchronizationManager>()
