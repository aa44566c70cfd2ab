/*
 * Kodein type token for Architecture.Router, used by the menu presenter factory.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class MenuPresenterRouterType : TypeReference<Architecture.Router>()
