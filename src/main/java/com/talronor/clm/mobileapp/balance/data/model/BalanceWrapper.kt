/*
 * Pairs a point total and per-type balances with the household-level total and balances.
 */
package com.talronor.clm.mobileapp.balance.data.model

interface BalanceWrapper {

    val totalPointBalance: Long
    val pointBalances: List<Balance>
    val totalHouseholdPointBalance: Long
    val householdPointBalances: List<AccountPointBalance>
}
