/*
 * Type key for DataSynchronizationContract.DataSynchronizationManager, supplying
 * synchronizationUseCase in OmvOfferUseCaseSingleton through an argument-free lookup.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferUseCaseSingletonDataSynchronizationManagerType : TypeReference<DataSynchronizationContract.DataSynchronizationManager>()
