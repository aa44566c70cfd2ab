package com.talronor.clm.mobileapp.redemption

import com.github.salomonbrys.kodein.Kodein
import com.talronor.clm.mobileapp.balance.balanceDependency
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.redemption.lottery.lotteryDependency

/** The redemption part's start: core's module, then balance, lottery and redemption in EnterpriseApplication's order. */
class RedemptionTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, balanceDependency, lotteryDependency, redemptionDependency)
}
