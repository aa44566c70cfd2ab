/*
 * Result type key for DataSynchronizationContract.DataSynchronizationManager, resolved with a
 * Context as synchronizationUseCase in OmvOfferUseCaseFactory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.DataSynchronizationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferUseCaseFactoryDataSynchronizationManagerType : TypeReference<DataSynchronizationContract.DataSynchronizationManager>()
