/*
 * Kodein type token for the OmvCallPhoneProvider handed to the location details presenter.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationDetailsPresenterCallPhoneProviderType: TypeReference<OmvLocationContract.OmvCallPhoneProvider>()
