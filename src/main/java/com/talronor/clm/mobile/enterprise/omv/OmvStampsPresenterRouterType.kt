/*
 * Kodein type token for Architecture.Router, resolved untagged by the stamps presenter factory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class OmvStampsPresenterRouterType : TypeReference<Architecture.Router>()
