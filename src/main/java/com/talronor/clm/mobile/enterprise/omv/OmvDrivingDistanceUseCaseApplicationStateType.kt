/*
 * Kodein type token for the ApplicationContract.ApplicationState that the driving-distance use
 * case needs.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvDrivingDistanceUseCaseApplicationStateType :
    TypeReference<ApplicationContract.ApplicationState>()
