/*
 * Kodein TypeReference subclass that captures OmvHomeContract.OmvHomeViewModel as a runtime token.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.github.salomonbrys.kodein.TypeReference

class OmvHomeViewModelRef: TypeReference<OmvHomeContract.OmvHomeViewModel>()
