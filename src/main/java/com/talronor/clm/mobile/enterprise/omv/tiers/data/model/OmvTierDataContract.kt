/*
 * Tier data shapes: a read-only tier interface with a required code plus optional name and domain,
 * and JSON response classes whose fields Moshi maps by their @Json names. The wrapper and detail
 * responses hold the Realm tier entity directly, so parsing yields storable objects.
 */
package com.talronor.clm.mobile.enterprise.omv.tiers.data.model

import com.squareup.moshi.Json

interface OmvTierDataContract {

    interface OmvRecognitionTier {
        val code: String
        val name: String?
        val domain: String?
    }

    interface Response {

        /**
         * Unlike tier codes, the schema code is nullable, so a payload without "code" still
         * parses.
         */
        data class OmvRecognitionSchema(
            @Json(name = "code")
            val code: String?)

        data class RecognitionTierWrapper(
            @Json(name = "tier")
            val tier: com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier
        )

        data class RecognitionSchemaDetail(
            @Json(name = "recognitionTiers")
            val recognitionTiers: List<com.talronor.clm.mobile.enterprise.omv.tiers.data.model.realm.OmvRecognitionTier>
        )
    }
}
