/*
 * Type key for ApplicationContract.ApplicationState, supplying internetNetworkState in
 * OmvOfferUseCaseSingleton without a Context.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferUseCaseSingletonApplicationStateType : TypeReference<ApplicationContract.ApplicationState>()
