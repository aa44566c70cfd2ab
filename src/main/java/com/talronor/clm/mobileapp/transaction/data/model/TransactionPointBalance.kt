/*
 * Read-only points of one type; only mainBalance is nullable.
 */
package com.talronor.clm.mobileapp.transaction.data.model

interface TransactionPointBalance {
    val pointType: String
    val pointTypeName: String
    val points: Long
    val mainBalance: Boolean?
}
