/*
 * Kodein factory binding that builds a MenuPresenter for the given view, resolving its router
 * untagged through MenuPresenterRouterType.
 */
package com.talronor.clm.mobile.enterprise.omv

import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.menu.MenuPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal val menuPresenterFactory: BindingKodein.(MenuContract.View) -> MenuPresenter = { view ->
    MenuPresenter(view, kodein.Instance(MenuPresenterRouterType(), null))
}
