package com.talronor.clm.mobileapp.core

import android.content.Context
import com.talronor.clm.mobileapp.core.data.token.TokenRepository
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

// Local and user repositories are resolved for the given context
val TokenRepositoryFactoryBinding: BindingKodein.(Context) -> TokenRepository = { context ->
    TokenRepository(
        with(context).instance(),
        instance(),
        with(context).instance(),
        instance(),
        instance()
    )
}
