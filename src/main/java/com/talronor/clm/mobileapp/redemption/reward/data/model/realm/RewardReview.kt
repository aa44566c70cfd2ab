/*
 * Holds one review: a comment request paired with a vote, both defaulted.
 */
package com.talronor.clm.mobileapp.redemption.reward.data.model.realm

open class RewardReview(
        var comment: CommentRequest = CommentRequest(),
        var vote: Vote = Vote()
) {}
