/*
 * Type token for resolving the Architecture.Router binding from Kodein by type.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class RouterTypeToken : TypeReference<Architecture.Router>()
