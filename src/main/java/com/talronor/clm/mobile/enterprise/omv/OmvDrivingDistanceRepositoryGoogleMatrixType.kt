/*
 * Kodein type token for the OmvGoogleMatrixRepository that is passed into the driving-distance
 * repository.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.data.OmvGoogleMatrixRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvDrivingDistanceRepositoryGoogleMatrixType :
    TypeReference<OmvGoogleMatrixRepository>()
