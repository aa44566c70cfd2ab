/*
 * Identifier number and type pair, both optional and mutable, defaulting to null.
 */
package com.talronor.clm.mobileapp.member.data.model

data class RequestIdentifier(
    var identifierNo: String? = null,
    var idType: String? = null
)
