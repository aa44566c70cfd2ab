/*
 * Kodein type token for the Router that the location details presenter factory resolves.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvLocationDetailsPresenterRouterType: TypeReference<Architecture.Router>()
