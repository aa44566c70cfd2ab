/*
 * Describes a reward category with its parent category code and display texts; CODE names the code
 * field.
 */
package com.talronor.clm.mobileapp.redemption.reward.data.model

interface RewardCategory {
    val code: String
    val parentCategory: String
    val description: String
    val imageId: String
    val shortDescription: String
    val name: String

    companion object {
        val CODE = "code"
    }

}
