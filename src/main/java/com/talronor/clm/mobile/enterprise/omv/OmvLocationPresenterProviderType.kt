/*
 * Kodein type token for the OmvLocationContract.OmvLocationProvider that the location presenter
 * resolves without a tag.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationPresenterProviderType :
    TypeReference<OmvLocationContract.OmvLocationProvider>()
