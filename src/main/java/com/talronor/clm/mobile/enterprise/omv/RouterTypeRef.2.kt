package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token used to resolve the Router binding from Kodein.
 */
class RouterTypeRef : TypeReference<Architecture.Router>()
