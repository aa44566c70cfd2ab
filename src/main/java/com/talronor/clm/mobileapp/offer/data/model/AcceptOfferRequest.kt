/*
 * A request body with one reassignable code, empty until set.
 */
package com.talronor.clm.mobileapp.offer.data.model

data class AcceptOfferRequest
(
        var code : String = ""
)
