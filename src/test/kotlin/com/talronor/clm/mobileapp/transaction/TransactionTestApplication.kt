package com.talronor.clm.mobileapp.transaction

import com.github.salomonbrys.kodein.Kodein
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.coreDependency

/** The start for tests of the transaction part: core's module and the part's, in EnterpriseApplication's order. */
class TransactionTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, transactionDependency)
}
