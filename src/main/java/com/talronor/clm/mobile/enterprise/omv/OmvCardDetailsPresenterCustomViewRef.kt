package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein token for Architecture.CustomView; carries the presenter's view into the UI event handler
 * binding.
 */
class OmvCardDetailsPresenterCustomViewRef : TypeReference<Architecture.CustomView>()
