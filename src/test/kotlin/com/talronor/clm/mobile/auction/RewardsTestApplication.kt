package com.talronor.clm.mobile.auction

import com.github.salomonbrys.kodein.Kodein
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.coreDependency

/**
 * The start for tests of the rewards part: core's module and the part's modules in the build, in
 * EnterpriseApplication's order.
 */
class RewardsTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, auctionDependency)
}
