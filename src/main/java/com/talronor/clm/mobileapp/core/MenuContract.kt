/*
 * Declares the contracts for the app menus. A main menu view receives a ClmMenu, marks one entry
 * active and can be shown, hidden or refreshed. A "more" screen follows the Architecture screen,
 * presenter and view model pattern: the view model produces a MenuMoreViewState that the view
 * renders. Its menu parameters come as a Single from a MenuParameterSource. Most login and
 * register hooks have empty or never-emitting defaults, so implementers override only those they
 * use.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.MenuParameter
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import io.reactivex.Observable
import io.reactivex.Single

interface MenuContract {

    companion object {
        /**
         * These are plain vals rather than const. MenuPosition.viewType takes one of them and
         * defaults to VIEW_TYPE_NORMAL.
         */
        val VIEW_TYPE_NORMAL = 0
        val VIEW_TYPE_SMALL = 1
        val VIEW_TYPE_ACCENT = 2
        val VIEW_TYPE_ACCENT_SMALL = 3

        val MORE_MENU_HEADER = "MORE_MENU_HEADER"
    }

    interface Presenter

    interface View {

        fun supplyMenu(clmMenu: ClmMenu)

        fun setActive(id: Int)

        fun isShow(): Boolean

        fun show()

        fun hide()

        fun refreshMenu()
    }

    interface MenuMoreView: Architecture.Screen<MenuMorePresenter>, BaseView {
        fun render(state: MenuMoreViewState)
        fun showBottomLayout(login: DashboardContract.DashboardView.BottomLayoutState) {}
        /**
         * Observable.never() emits nothing and never completes, so a view that keeps this default
         * never reports a press.
         */
        fun loginPressed(): Observable<Boolean> = Observable.never()
        fun registerPressed(): Observable<Boolean> = Observable.never()
        fun performGoogleLogin() {}
        fun performFacebookLogin() {}
        fun hideLoginLayout() {}
    }

    /**
     * With both defaults, MenuMoreViewState() is an empty state: no parameters and no header
     * controller.
     */
    data class MenuMoreViewState(
        val menuParameters: List<MenuParameter> = emptyList(),
        val headerMoreMenu: DashboardComponentContract.DashboardComponentController? = null
    )

    /**
     * The guest arrays default to empty. The two more-menu arrays are var, so they can be replaced
     * after the menu is built.
     */
    class ClmMenu(
        val menuPositions: Array<MenuPosition>,
        var moreMenuPositions: Array<MenuPosition>,
        val menuPositionsGuest: Array<MenuPosition> = arrayOf(),
        var moreMenuPositionsGuest: Array<MenuPosition> = arrayOf()
    )

    /**
     * text and image are Ints, and image is var with a default of 0. tag defaults to an empty
     * string and tabName to null.
     */
    class MenuPosition(
        val text: Int,
        val onItemClicked: () -> Unit,
        var image: Int = 0,
        val tag: String = "",
        val viewType: Int = VIEW_TYPE_NORMAL,
        val tabName: String? = null
    )

    interface MenuMorePresenter: Architecture.Presenter {
        fun loginByGoogleClicked(loginRegisterState: DashboardContract.DashboardView.BottomLayoutState){}
        fun loginByMailClicked(loginRegisterState: DashboardContract.DashboardView.BottomLayoutState){}
        fun loginByFacebookClicked(loginRegisterState: DashboardContract.DashboardView.BottomLayoutState){}
        fun cancelOnLoginLayoutPressed() {}
    }

    interface MoreMenuViewModel: Architecture.ViewModel<MenuMoreViewState> {
        fun refreshMenuParameters()
        fun performGoogleLogin(){}
        fun performFacebookLogin(){}
        fun performFacebookEnroll() {}
    }

    interface MenuParameterSource {
        fun getMenuParameters(): Single<List<MenuParameter>>
    }

}
