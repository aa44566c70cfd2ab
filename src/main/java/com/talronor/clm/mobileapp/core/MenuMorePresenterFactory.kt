/*
 * Kodein factory that builds a MenuMorePresenter from a pair of a menu view and its fragment,
 * resolving the presenter's collaborators from the same container.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.menu.MenuMorePresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

object MenuMorePresenterFactory : (BindingKodein, Pair<MenuContract.MenuMoreView, Fragment>) -> MenuMorePresenter {
    override fun invoke(bk: BindingKodein, dependency: Pair<MenuContract.MenuMoreView, Fragment>): MenuMorePresenter {
        // The fragment, typed by MenuFragmentToken, is the factory argument for the view model.
        // The view, typed by MenuCustomViewToken, is the argument for the UI event handler. The
        // router takes no argument.
        return MenuMorePresenter(
                dependency.first,
                bk.With(MenuFragmentToken.provide(), dependency.second)
                    .Instance(MenuMoreViewModelToken.provide()),
                bk.With(MenuCustomViewToken.provide(), dependency.first)
                    .Instance(MenuUiEventHandlerToken.provide()),
                bk.kodein.Instance(MenuRouterToken.provide())
        )
    }

}
