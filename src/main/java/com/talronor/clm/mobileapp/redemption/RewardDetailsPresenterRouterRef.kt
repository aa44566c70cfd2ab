/*
 * Kodein type token for the Router given to the details presenter.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class RewardDetailsPresenterRouterRef : TypeReference<Architecture.Router>()
