/*
 * Same RewardUseCase type; EnterpriseTransactionRewardsFactory resolves the use case through this
 * token.
 */
package com.talronor.clm.mobile.enterprise

import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.github.salomonbrys.kodein.TypeReference

class RewardUseCaseTypeRef2 : TypeReference<RewardContract.RewardUseCase>()
