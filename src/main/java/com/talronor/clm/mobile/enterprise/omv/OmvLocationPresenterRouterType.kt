/*
 * Kodein type token for the Architecture.Router given to the location presenter.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationPresenterRouterType : TypeReference<Architecture.Router>()
