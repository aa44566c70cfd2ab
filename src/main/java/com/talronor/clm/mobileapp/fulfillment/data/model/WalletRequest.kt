/*
 * Immutable request that carries a single identifierNo string.
 */
package com.talronor.clm.mobileapp.fulfillment.data.model

class WalletRequest(val identifierNo: String)
