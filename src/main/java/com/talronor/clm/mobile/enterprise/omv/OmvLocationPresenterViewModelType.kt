/*
 * Kodein type token for the OmvLocationViewModel, obtained through a factory that takes a
 * Fragment.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationPresenterViewModelType : TypeReference<OmvLocationContract.OmvLocationViewModel>()
