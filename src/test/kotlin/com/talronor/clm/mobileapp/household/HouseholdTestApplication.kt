package com.talronor.clm.mobileapp.household

import com.github.salomonbrys.kodein.Kodein
import com.talronor.clm.mobileapp.balance.balanceDependency
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.member.memberDependency

/** The start for tests of the household part: core's module and those of the parts it imports, in EnterpriseApplication's order. */
class HouseholdTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, memberDependency, balanceDependency, householdDependency)
}
