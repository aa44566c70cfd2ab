package com.talronor.clm.mobileapp.core

import android.app.Application
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.presentation.BaseApplication

/**
 * The program's start for tests of parts that the OMV SI application doesn't join yet: the
 * application with the modules the program imports for those parts, core's first, bound as
 * EnterpriseApplication binds them.
 */
open class CoreTestApplication : BaseApplication() {
    open val modules: Array<Kodein.Module>
        get() = arrayOf(coreDependency)

    override var kodein = Kodein {
        bind<Application>() with instance(this@CoreTestApplication)
        modules.forEach { import(it) }
    }
}
