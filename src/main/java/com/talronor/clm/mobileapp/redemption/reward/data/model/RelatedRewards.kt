package com.talronor.clm.mobileapp.redemption.reward.data.model

/**
 * The rewards related to the reward with this code.
 */
interface RelatedRewards {
    var code: String
    var relatedRewardsIds: List<String>

    companion object {
        const val CODE = "code"
    }
}
