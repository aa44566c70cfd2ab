/*
 * Wraps one RecognitionTier in a data class holding nothing else.
 */
package com.talronor.clm.mobileapp.member.data

data class RecognitionTierWrapper(val tier: RecognitionTier)
