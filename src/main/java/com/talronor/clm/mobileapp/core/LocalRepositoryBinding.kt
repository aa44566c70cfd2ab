package com.talronor.clm.mobileapp.core

import android.app.Application
import android.content.Context
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * The local repository that lookups without a context get: the application context's one, the
 * same object the Context multiton hands out for it.
 */
val LocalRepositoryBinding: NoArgBindingKodein.() -> Architecture.LocalRepository = {
    with<Context>(instance<Application>()).instance()
}
