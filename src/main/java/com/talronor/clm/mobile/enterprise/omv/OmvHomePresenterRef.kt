/*
 * Kodein TypeReference subclass that captures OmvHomeContract.OmvHomePresenter as a runtime token.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.github.salomonbrys.kodein.TypeReference

class OmvHomePresenterRef: TypeReference<OmvHomeContract.OmvHomePresenter>()
