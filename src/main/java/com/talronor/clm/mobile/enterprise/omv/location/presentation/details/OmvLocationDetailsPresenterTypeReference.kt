/*
 * Captures the OmvLocationDetailsPresenter type as a Kodein TypeReference so the presenter binding
 * can be looked up.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationDetailsPresenterTypeReference: TypeReference<OmvLocationContract.OmvLocationDetailsPresenter>()
