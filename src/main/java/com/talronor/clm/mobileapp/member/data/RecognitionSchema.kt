package com.talronor.clm.mobileapp.member.data

import com.talronor.clm.mobileapp.member.TierContract

/**
 * Data class, so equality and hashing compare code only.
 */
data class RecognitionSchema(override val code: String) : TierContract.RecognitionSchema
