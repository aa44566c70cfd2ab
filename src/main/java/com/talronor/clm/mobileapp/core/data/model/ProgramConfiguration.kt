/*
 * Pairs a program code with a country code meant for URIs.
 */
package com.talronor.clm.mobileapp.core.data.model

data class ProgramConfiguration(
    val programCode: String,
    val uriCountryCode: String
)
