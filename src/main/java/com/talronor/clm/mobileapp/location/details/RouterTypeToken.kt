/*
 * A Kodein type token carrying the `Architecture.Router` type for injector lookups.
 */
package com.talronor.clm.mobileapp.location.details

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

private class RouterTypeToken : TypeReference<Architecture.Router>()
