/*
 * Kodein token for the Router injected untagged into the edit-profile presenter.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class OmvEditProfileRouterRef : TypeReference<Architecture.Router>()
