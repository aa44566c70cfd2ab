package com.talronor.clm.mobileapp.core

import android.app.Application
import android.content.Context
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import com.talronor.clm.mobileapp.core.data.model.realm.AuthenticationDataImpl
import com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetailsImpl
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import io.realm.RealmConfiguration

/**
 * The program's start for tests of parts that the OMV SI application doesn't join yet: the
 * application with the modules the program imports for those parts, core's first, bound as
 * EnterpriseApplication binds them. [enterpriseNeeds] holds what the enterprise layer binds for
 * them in the program (the Realm configuration, the untagged local repository) until it joins;
 * the local repository is opened as the program's root view model opens it at start.
 */
open class CoreTestApplication : BaseApplication() {
    open val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency)

    override var kodein = Kodein {
        bind<Application>() with instance(this@CoreTestApplication)
        modules.forEach { import(it) }
        import(enterpriseNeeds, allowOverride = true)
    }

    /**
     * Logs the customer in as the login part leaves it: the token pair and the logged-in user
     * stored. The parameters repository, which the program creates at start, maps the stored
     * preferences first.
     */
    fun logIn(email: String = "anna.novak@example.com", password: String = "Secret123!"): AuthenticationDataImpl {
        kodein.instance<ParametersContract.ParametersRepository>()
        val auth = kodein.instance<TokenRestRepository>().authorize(email, password, programCode = "OMV_SI").blockingGet()
        val local: Architecture.LocalRepository = kodein.instance()
        local.save(auth)
        local.save(UserLoginDetailsImpl(login = email, loggedIn = true))
        return auth
    }

    companion object {
        val enterpriseNeeds = Kodein.Module(allowSilentOverride = true) {
            bind<RealmConfiguration>() with provider { RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build() }
            bind<Architecture.LocalRepository>() with singleton {
                // Emptied for each test's application: the in-memory store lives as long as the process.
                with(instance<Application>() as Context).instance<Architecture.LocalRepository>().apply { init(); removeAllData() }
            }
        }
    }
}
