/*
 * Open, mutable holder for a comment's author and text.
 */
package com.talronor.clm.mobileapp.redemption.reward.data.model.realm

open class CommentRequest(
    var author: String = "",
    var text: String = ""
)
