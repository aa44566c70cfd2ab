package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.provider
import io.reactivex.Completable
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.coreDependency

/** The start for tests of the transaction part: core's module and the part's, in EnterpriseApplication's order. */
class TransactionTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, transactionDependency, paymentTagDefault)

    companion object {
        /** The payment-method update the enterprise module binds under UPDATE_PAYMENT_TAG in the program. */
        val paymentTagDefault = Kodein.Module { bind<Completable>(TransactionContract.UPDATE_PAYMENT_TAG) with provider { Completable.complete() } }
    }
}
