/*
 * Wraps Architecture.Router in a Kodein TypeReference so it can serve as a binding key.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class RouterType : TypeReference<Architecture.Router>()
