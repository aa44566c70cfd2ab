/*
 * Captures Architecture.Router as a Kodein type token for keyed bindings and retrieval.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class RouterRef108 : TypeReference<Architecture.Router>() { }
