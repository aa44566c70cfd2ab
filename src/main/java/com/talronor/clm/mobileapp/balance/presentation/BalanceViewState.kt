/*
 * Immutable screen state holding the balances, which start out empty.
 */
package com.talronor.clm.mobileapp.balance.presentation

import com.talronor.clm.mobileapp.balance.data.model.Balance

data class BalanceViewState(val balances: List<Balance> =  listOf())
