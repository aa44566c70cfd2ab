/*
 * Read-only counter entry: audit code, texts and three long amounts.
 */
package com.talronor.clm.mobileapp.transaction.data.model

interface CounterHistory {
    val auditCD: String
    val name: String
    val description: String
    val value: Long
    val changeValue: Long
    val qualifying: Long
}
