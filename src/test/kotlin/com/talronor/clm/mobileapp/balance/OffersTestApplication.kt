package com.talronor.clm.mobileapp.balance

import android.content.Context
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.with
import com.talronor.clm.mobileapp.assignment.assignmentDependency
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.offer.offerDependency
import com.talronor.clm.mobileapp.partner.partnerDependency
import io.realm.RealmConfiguration

/**
 * The start for tests of the offers-and-account part: core's module and the part's modules in
 * EnterpriseApplication's order; assignment's module, which no list imports, comes last.
 */
class OffersTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, offerDependency, balanceDependency, partnerDependency, assignmentDependency, storage)
}

// What no joined module binds yet and the parts ask for without a context: the store's configuration (the enterprise
// module's) and the local repository, both core's for the application context.
private val storage = Kodein.Module {
    bind<RealmConfiguration>() with provider { with<Context>(instance<android.app.Application>()).instance<RealmConfiguration>() }
    bind<Architecture.LocalRepository>() with provider { with<Context>(instance<android.app.Application>()).instance<Architecture.LocalRepository>() }
}
