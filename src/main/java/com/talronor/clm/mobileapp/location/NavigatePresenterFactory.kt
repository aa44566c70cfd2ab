package com.talronor.clm.mobileapp.location

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.location.navigate.NavigatePresenter
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object NavigatePresenterFactory : (BindingKodein, Pair<LocationContract.NavigateScreen, Fragment>) -> NavigatePresenter {

    /**
     * Most dependencies are resolved without an argument. uiEventHandler and viewModel come from
     * factory bindings keyed by the screen and the fragment.
     */
    override fun invoke(bindingKodein: BindingKodein, screenAndFragment: Pair<LocationContract.NavigateScreen, Fragment>) = bindingKodein.run {
        NavigatePresenter(
                view = screenAndFragment.first,
                callbacksHandler = instance(),
                router = instance(),
                // the screen is looked up as a CustomView
                uiEventHandler = with<Architecture.CustomView>(screenAndFragment.first).instance(),
                viewModel = with(screenAndFragment.second).instance(),
                tracking = instance()
        )
    }
}
