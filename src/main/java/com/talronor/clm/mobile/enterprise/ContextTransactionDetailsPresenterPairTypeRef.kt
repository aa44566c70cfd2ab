/*
 * Kodein token capturing Pair<Context, TransactionContract.TransactionDetailsPresenter>, keeping
 * both pair type arguments at runtime through subclassing.
 */
package com.talronor.clm.mobile.enterprise

import android.content.Context
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.TypeReference

class ContextTransactionDetailsPresenterPairTypeRef :
    TypeReference<Pair<Context, TransactionContract.TransactionDetailsPresenter>>() {
}
