/*
 * Declares a Kodein type token for Architecture.Router.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class RouterTypeRef: TypeReference<Architecture.Router>()
