/*
 * Turns a selected search result into navigation to the transaction details screen. Both overloads
 * end in the string version, which parses the id and pushes a details route.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.talronor.clm.mobileapp.transaction.data.model.Order
import com.talronor.clm.mobileapp.transaction.data.model.Transaction

class TransactionSearchRouteHandler(val router: Architecture.Router) : SearchContract.SearchComponentRouteHandler{

    override fun routeTo(id: String) {
        // toLong throws NumberFormatException for a non-numeric id.
        router.nextScreen(TransactionContract.TransactionDetailsRoute(id.toLong()))
    }

    override fun routeTo(item: Any) {
        // The item must be a Pair; a non-null first (Transaction) wins over second (Order), and
        // when both are null nothing happens.
        val pair = (item as Pair<*, *>)
        if(pair.first != null){
            routeTo((pair.first as Transaction?)?.transactionId.toString())
        }else if(pair.second != null){
            routeTo((pair.second as Order?)?.transactionId.toString())
        }
    }

}
