/*
 * Sets up the bottom menu once, on creation: it hides the view and supplies the router's bottom
 * menu.
 */
package com.talronor.clm.mobileapp.core.presentation.menu

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract

class MenuPresenter(view: MenuContract.View, router: Architecture.Router) : MenuContract.Presenter {

    init {
        view.hide()
        view.supplyMenu(router.getBottomMenu())
    }
}
