/*
 * Kodein type token for resolving the Architecture.Router binding used by presenters.
 */
package com.talronor.clm.mobileapp.offer

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class CouponRouterTypeRef : TypeReference<Architecture.Router>()
