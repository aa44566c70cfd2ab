/*
 * Exposes one points balance for a point type, plus the owning customer ID.
 */
package com.talronor.clm.mobileapp.balance.data.model

interface AccountPointBalance {

    val pointType: String
    val pointTypeName: String
    val points: Long
    val balanceDate: String
    val customerId: Long
}
