/*
 * Declares the read-only shape of a customer's point balance and the wrapper that a balances
 * response is read into.
 */
package com.talronor.clm.mobile.enterprise.omv.balance.data.model

interface OmvBalanceDataContract {

    interface OmvBalance {
        val pointType: String
        val pointTypeName: String
        val points: Long
        val mainBalance: Boolean
        val balanceDate: String
        val customerId: Long
    }

    interface Request {
        /**
         * Its items are typed as the Realm class rather than the OmvBalance interface above.
         */
        data class BalancesResponse(
                val pointBalances: List<com.talronor.clm.mobile.enterprise.omv.balance.data.model.realm.OmvBalance>)
    }
}
