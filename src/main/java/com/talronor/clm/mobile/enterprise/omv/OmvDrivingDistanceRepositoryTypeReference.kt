/*
 * Records OmvDrivingDistanceRepository as a Kodein type token; it carries no state or behaviour of
 * its own.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.data.OmvDrivingDistanceRepository
import com.github.salomonbrys.kodein.TypeReference

class OmvDrivingDistanceRepositoryTypeReference : TypeReference<OmvDrivingDistanceRepository>()
