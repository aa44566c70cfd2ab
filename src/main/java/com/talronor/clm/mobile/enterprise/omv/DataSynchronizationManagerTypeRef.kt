/*
 * Wraps DataSynchronizationContract.DataSynchronizationManager in a TypeReference so Kodein can
 * resolve that nested type by full type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

class DataSynchronizationManagerTypeRef : TypeReference<DataSynchronizationContract.DataSynchronizationManager>()
