package com.talronor.clm.mobileapp.core

import androidx.fragment.app.FragmentActivity
import com.talronor.clm.mobileapp.core.presentation.RootPresenter
import com.talronor.clm.mobileapp.core.presentation.error.MockUiEventResolver
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * The activity is no CustomView, so its events go to the handler bound under the mock resolver's
 * tag, the one that needs no view.
 */
val RootPresenterFactory: BindingKodein.(FragmentActivity) -> RootPresenter = { activity ->
    RootPresenter(
        instance(),
        with(activity).instance(),
        instance(),
        instance(MockUiEventResolver.TAG)
    )
}
