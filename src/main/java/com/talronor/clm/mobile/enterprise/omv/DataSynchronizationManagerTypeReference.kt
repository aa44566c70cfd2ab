/*
 * Subclasses Kodein's TypeReference so DataSynchronizationContract.DataSynchronizationManager
 * keeps its full type when used as a Kodein binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

class DataSynchronizationManagerTypeReference : TypeReference<DataSynchronizationContract.DataSynchronizationManager>() {}
