package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobile.omv.more.presentation.OmvMorePresenter
import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures the presenter from the com.talronor.clm.mobile.omv package, unlike its siblings.
 */
class OmvMorePresenterRef: TypeReference<OmvMorePresenter>()
