/*
 * Kodein type token for the Router given to the comment presenter.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class RewardCommentPresenterRouterRef : TypeReference<Architecture.Router>()
