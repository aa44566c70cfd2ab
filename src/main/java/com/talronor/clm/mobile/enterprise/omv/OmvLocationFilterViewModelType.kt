/*
 * Kodein type key for the OmvLocationFilterViewModel contract, resolved through a factory that
 * takes the host Fragment.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationFilterViewModelType : TypeReference<OmvLocationContract.OmvLocationFilterViewModel>()
