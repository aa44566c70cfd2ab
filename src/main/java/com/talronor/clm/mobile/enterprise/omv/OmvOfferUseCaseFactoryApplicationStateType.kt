/*
 * Result type key for ApplicationContract.ApplicationState, supplying internetNetworkState in
 * OmvOfferUseCaseFactory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvOfferUseCaseFactoryApplicationStateType : TypeReference<ApplicationContract.ApplicationState>()
