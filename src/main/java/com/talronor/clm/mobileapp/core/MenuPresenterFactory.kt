/*
 * Factory binding that builds a new MenuPresenter for each view passed in.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.menu.MenuPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance

/**
 * The second argument comes from the container by its parameter type.
 */
val MenuPresenterFactory: BindingKodein.(MenuContract.View) -> MenuPresenter = { view ->
    MenuPresenter(view, instance())
}
