/*
 * Exposes one points balance for a point type, without a customer ID.
 */
package com.talronor.clm.mobileapp.balance.data.model

interface Balance {

    val pointType: String
    val pointTypeName: String
    val points: Long
    val balanceDate: String
}
