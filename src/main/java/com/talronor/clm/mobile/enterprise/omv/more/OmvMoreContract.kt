/*
 * Declares the contract for the More screen. The view renders a single OmvMoreViewState. The
 * presenter receives the user's menu actions, such as login, register, logout and the optional
 * destinations. The view model refreshes customer, promo code and message data and performs
 * logout, and it exposes the same state type that the view renders. Navigation targets are
 * modelled as serializable OmvMoreRoutes singletons.
 */
package com.talronor.clm.mobile.enterprise.omv.more

import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import java.io.Serializable

interface OmvMoreContract {

    companion object {
        const val MENU_MORE_LOGOUT_TAG = "MenuMoreLogoutTag"
        const val MENU_MORE_MESSAGE_BOARD_TAG = "MenuMoreMessageBoardTag"
        const val MOBILE_SPECIAL_PROMO_TAG = "SpecialPromoTag"
        /**
         * These view-type ids must stay distinct integers, because each one marks a different kind
         * of row: menu items, header space or app version.
         */
        const val VIEW_TYPE_MENU_ITEMS = 0
        const val VIEW_TYPE_HEADER_SPACE = 1
        const val VIEW_TYPE_APP_VERSION = 2

        const val MOBILE_SHOW_MESSAGE_BOARD = "MOBILE_SHOW_MESSAGE_BOARD"
        const val MOBILE_SPECIAL_PROMO_TAB_NAME = "MOBILE_SPECIAL_PROMO_TAB_NAME"
        const val MOBILE_SPECIAL_PROMO_TAB_NAME_LOCAL_LANG = "MOBILE_SPECIAL_PROMO_TAB_NAME_LOCAL_LANG"
        /**
         * The constant's name and its string value differ, so search for the value when matching
         * keys.
         */
        const val MOBILE_SHOW_QR_CODE_TAB = "MOBILE_QR_CODE_TAB"
    }

    interface OmvMoreView : Architecture.Screen<OmvMorePresenter>, BaseView {
        fun render(state: OmvMoreViewState)
    }

    interface OmvMorePresenter : Architecture.Presenter {
        fun goToLoginScreen()
        fun goToRegisterScreen()
        fun onLogoutClick()
        fun goToPartners()
        fun goToMessageBoard()
        fun goToSpecialPromo()
        fun goToBasket()
        fun goToQRCodeGenerator()
    }

    interface OmvMoreViewModel : Architecture.ViewModel<OmvMoreViewState> {
        /**
         * forced defaults to false, so callers that leave it out get an unforced update.
         */
        fun updateCustomer(forced: Boolean = false)
        fun updatePromoCode()
        fun updateMessages()
        fun logout()
    }

    interface OmvMoreMenu {
        fun getMoreMenu(): Array<MenuContract.MenuPosition>
    }

    /**
     * The defaults give no customer, zero counts and every optional item hidden. logouted is the
     * only var, so it can change without a copy. specialPromoTabName can be null or empty.
     */
    data class OmvMoreViewState(
            val customer: OmvMemberDataContract.OmvCustomerDetails? = null,
            var logouted: Boolean = false,
            val messageCount: Int = 0,
            val basketCount: Int = 0,
            override val stateNetwork: String = "",
            override val stateSync: String = "",
            val showPartnersItem: Boolean = false,
            val showMessageBoardItem: Boolean = false,
            val showBasket: Boolean = false,
            val showPromo: Boolean = false,
            val showQRCodeGenerator: Boolean = false,
            val showProgress: Boolean = false,
            val specialPromoTabName: String? = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Each route is a Serializable singleton, so routes compare by identity.
     */
    sealed class OmvMoreRoutes : Serializable {
        object OmvMoreLoginRoute : OmvMoreRoutes()
        object OmvMoreRegisterRoute : OmvMoreRoutes()
        object OmvMoreLogoutRoute : OmvMoreRoutes()
        object OmvPartnersRoute : OmvMoreRoutes()
        object OmvMessageBoardRoute : OmvMoreRoutes()
        object OmvBasketRoute : OmvMoreRoutes()
        object OmvSpecialPromoRoute : OmvMoreRoutes()
        object OmvQRCodeGeneratorRoute : OmvMoreRoutes()
    }


}
