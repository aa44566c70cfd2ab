/*
 * Turns RewardListPresenter into a Kodein type token; the empty class body adds no members.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardListPresenter
import com.github.salomonbrys.kodein.TypeReference

class RewardListPresenterTypeRef1 : TypeReference<RewardListPresenter>() {}
