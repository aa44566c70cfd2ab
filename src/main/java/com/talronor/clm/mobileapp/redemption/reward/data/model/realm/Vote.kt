/*
 * Wraps one nullable vote string, null by default, used inside RewardReview.
 */
package com.talronor.clm.mobileapp.redemption.reward.data.model.realm

open class Vote(
        var vote: String? = null
        ) {}
