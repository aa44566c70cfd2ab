/*
 * Holds the skinnyJwt string returned by addCardToWallet; empty by default.
 */
package com.talronor.clm.mobileapp.fulfillment.data.model

class JWTResponse {
    var skinnyJwt: String = ""
}
