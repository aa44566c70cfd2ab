/*
 * Captures RewardListPresenter, the same type as RewardListPresenterTypeRef1, as a separate Kodein
 * token class.
 */
package com.talronor.clm.mobileapp.redemption

import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardListPresenter
import com.github.salomonbrys.kodein.TypeReference

class RewardListPresenterTypeRef2 : TypeReference<RewardListPresenter>() {}
