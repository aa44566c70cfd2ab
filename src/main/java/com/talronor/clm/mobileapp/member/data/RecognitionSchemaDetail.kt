/*
 * Groups the recognition tiers that make up one schema's detail.
 */
package com.talronor.clm.mobileapp.member.data

data class RecognitionSchemaDetail(
    val recognitionTiers: List<RecognitionTier>
)
