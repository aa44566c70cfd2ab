/*
 * Gives Kodein a type token for the location contract's journey map view model type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvJourneyMapViewModelTypeReference : TypeReference<OmvLocationContract.OmvJourneyMapViewModel>()
