package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.balance.balanceDependency
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.domain.user.LogoutListener
import com.talronor.clm.mobileapp.redemption.lottery.lotteryDependency
import com.talronor.clm.mobileapp.transaction.TransactionTestApplication
import com.talronor.clm.mobileapp.transaction.transactionDependency
import io.reactivex.Completable

/**
 * The redemption part's start: core's module, then transaction with the payment update the enterprise module binds in
 * the program (for the basket summary), balance, lottery and redemption in EnterpriseApplication's order, with the
 * logout listener that the OMV module binds in the program.
 */
class RedemptionTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, transactionDependency, TransactionTestApplication.paymentTagDefault, balanceDependency, lotteryDependency, redemptionDependency, Kodein.Module {
            bind<LogoutListener>() with instance(object : LogoutListener {
                override fun onCallback() = Completable.complete()
            })
        })
}
