package com.talronor.clm.mobile.auction

import android.content.Context
import android.os.Looper
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.CoreTestApplication
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.coreDependency
import com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetailsImpl
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import org.robolectric.Shadows.shadowOf

/**
 * The start for tests of the rewards part: core's module and the part's modules in the build, in
 * EnterpriseApplication's order.
 */
class RewardsTestApplication : CoreTestApplication() {
    override val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency, auctionDependency)

    /** Logs the customer in as the login part leaves it: the token pair and the logged-in user stored. */
    fun logIn(email: String, password: String) {
        val auth = kodein.instance<TokenRestRepository>().authorize(email, password, programCode = "OMV_SI").blockingGet()
        val local: Architecture.LocalRepository = kodein.with<Context>(this).instance()
        kodein.instance<ParametersContract.ParametersRepository>() // registers the stored preferences' type, as the start does
        local.save(auth)
        local.save(UserLoginDetailsImpl(login = email, loggedIn = true))
    }
}

/** Runs the main looper until the condition holds (Rx work hops between io and main threads). */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
}
