/*
 * Builds the "more" menu screen as a ConstraintLayout that a BaseFragment drives. inject wires the
 * presenter, flavor and image renderer, and init shows the bottom menu and sets up the list's
 * three row types; after that the presenter pushes OmvMoreViewState objects into render. Each
 * render copies the logged-in or guest menu positions from the bottom menu, inserts the optional
 * items the state enables, switches between the customer and guest headers, and hands the rows to
 * CLMListView with a spacer first and an app version row last. Lifecycle callbacks log screen show
 * and hide analytics events, and row and header clicks are routed back to the presenter.
 */
package com.talronor.clm.mobile.enterprise.omv.more.presentation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.member.data.model.OmvMemberDataContract
import com.talronor.clm.mobile.enterprise.omv.more.OmvMoreContract
import com.talronor.clm.mobile.enterprise.omv.util.LogUtils
import com.talronor.clm.mobile.enterprise.omv.util.extension.getCustomerInitials
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLink
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMProfileImageView
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

@Suppress("UNREACHABLE_CODE")
class OmvMoreScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), OmvMoreContract.OmvMoreView, Architecture.CLMCallback {

    companion object {
        /**
         * Navigation point for opening this screen, bound to its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_menu_more_omv)
        private const val MESSAGE_BOARD_LABEL_TAG = "MenuMoreMessageBoardTag"
        private const val MORE_MENU_LOG_OUT_TAG = "MenuMoreLogoutTag"
        private const val SPECIAL_PROMO_TAG = "SpecialPromoTag"
        /**
         * onRequestPermissionsResult compares incoming results against this code and ignores
         * results that carry any other code.
         */
        private const val PERMISSION_REQUEST_CODE = 1659
    }

    /**
     * Source of the base logged-in and guest menu positions. It is assigned only in init, so
     * render must not run before init.
     */
    private lateinit var menu: MenuContract.ClmMenu
    /**
     * Assigned in inject; row and header click listeners call into it, so inject has to happen
     * before the first render.
     */
    override lateinit var presenter: OmvMoreContract.OmvMorePresenter
    private lateinit var analytics: ClmAnalytics
    private lateinit var imageRenderer: ImageRenderer
    /**
     * Recomputed from userUseCase on every render, so the chosen menu and header always follow the
     * current login status.
     */
    private var isLogged = false
    /**
     * Assigned in inject and compared with "omvAt" in render and renderCustomerHeader to pick item
     * positions and header layout.
     */
    private lateinit var flavor: String
    /**
     * Resolved when the view is constructed, unlike the lateinit fields, which wait for inject or
     * init.
     */
    private val userUseCase: UserContract.UserUseCase = injector(context).instance()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Fetched again at every start, so onDestroy always finds an instance when it logs the
        // matching hide event.
        analytics = injector(context).instance(tag = "google")
        analytics.logScreenShowEvent(ClmAnalyticsItemId.MoreScreen::class.simpleName)
    }

    /**
     * Runs on ON_STOP, not on destroy, so each hide event pairs with the show event that onStart
     * logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDestroy() {
        analytics.logScreenHideEvent(ClmAnalyticsItemId.MoreScreen::class.simpleName)
    }

    override fun inject(fragment: BaseFragment) {
        super<OmvMoreContract.OmvMoreView>.inject(fragment)
        // The presenter is resolved with a pair of this view and the fragment, so the injector
        // receives both when it builds it.
        presenter = injector(context).with(Pair<OmvMoreContract.OmvMoreView, Fragment>(this, fragment)).instance()
        // Read once here and used in every later render. A value other than "omvAt" selects the
        // default branch in each flavor check.
        flavor = injector(context).instance<OmvBuildConfig>().flavor
        imageRenderer = injector(context).with<Fragment>(fragment).instance()
    }

    override fun init() {
        super<OmvMoreContract.OmvMoreView>.init()
        // The logged-in and guest position lists that render copies both come from this bottom
        // menu instance.
        menu = injector(context).instance<Architecture.Router>().getBottomMenu()
        analytics = injector(context).instance(tag = "google")
        injector(context).instance<MenuContract.View>().show()
        // Selects bottom menu entry 4 for a logged-in user and entry 3 for a guest.
        if (injector(context).instance<UserContract.UserUseCase>().isLoggedIn()){
            injector(context).instance<MenuContract.View>().setActive(4)
        }else{
            injector(context).instance<MenuContract.View>().setActive(3)
        }
        // These type numbers must match getViewTypeForPos in both render helpers: 0 is a menu row,
        // 1 is the leading spacer and 2 is the trailing version row.
        findViewById<CLMListView>(R.id.menuMoreComponentsList).setViewTypes(viewTypes = listOf(
                Architecture.CLMListView.ViewType(
                        type = 0,
                        layoutId = R.layout.item_more_menu),
                Architecture.CLMListView.ViewType(
                        type = 1,
                        layoutId = R.layout.item_more_menu_header_space),
                Architecture.CLMListView.ViewType(
                        type = 2,
                        layoutId = R.layout.item_more_menu_app_version)
        ))
        val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
        // The !! throws a NullPointerException if the divider drawable cannot be loaded, which
        // would stop init.
        val drawable = ContextCompat.getDrawable(context, R.drawable.divider_horizontal)!!
        dividerItemDecoration.setDrawable(drawable)
        findViewById<CLMListView>(R.id.menuMoreComponentsList).addItemDecoration(dividerItemDecoration)
    }

    override fun render(state: OmvMoreContract.OmvMoreViewState) {
        when(state.showProgress) {
            true -> findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            false -> findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        }

        // Login status is read before the list is chosen, so the header switch below uses the same
        // answer as the menu.
        isLogged = userUseCase.isLoggedIn()
        val menuList = if (isLogged) {
            // toMutableList makes a new list on each render, so inserted items never pile up in
            // the menu's own list. The elements are still the same objects, however. The find
            // checks below therefore only skip an item that is already in the base positions.
            val list = menu.moreMenuPositions.toMutableList()

            // List.add(index, ...) throws IndexOutOfBoundsException when the index is larger than
            // the list size. For flavors other than "omvAt", the base logged-in list therefore
            // needs at least five entries.
            val position = when (flavor) {
                "omvAt" -> 2
                else -> 5
            }

            if (state.showPartnersItem) {
                if (list.find { it.text == R.string.menu_partners } == null) {
                    list.add(index = position, MenuContract.MenuPosition(
                            text = R.string.menu_partners,
                            onItemClicked = { presenter.goToPartners() },
                            image = R.drawable.ic_menu_partners))
                }
            }

            // Every later item is inserted at index 1, so each one pushes the earlier ones down.
            // For example, with base [A,B,C] on "omvAt" and every flag set, the list ends as
            // [A,promo,basket,QR,messageBoard,B,partners,C].
            if (state.showMessageBoardItem) {
                if (list.find { it.tag == MESSAGE_BOARD_LABEL_TAG } == null) {
                    list.add(index = 1, MenuContract.MenuPosition(
                            text = R.string.menu_message_board,
                            onItemClicked = { presenter.goToMessageBoard() },
                            image = R.drawable.ic_menu_q_and_a,
                            tag = MESSAGE_BOARD_LABEL_TAG))
                }
            }

            if (state.showQRCodeGenerator) {
                if (list.find { it.text == R.string.qr_code_generator_title } == null) {
                    list.add(index = 1, MenuContract.MenuPosition(
                            text = R.string.qr_code_generator_title,
                            onItemClicked = { presenter.goToQRCodeGenerator() },
                            image = R.drawable.ic_menu_special_promo))
                }
            }

            // The basket item carries BasketContract.BASKET_TAG, which renderMenuList uses to swap
            // its icon according to basketCount.
            if (state.showBasket) {
                if (list.find { it.text == R.string.rewards_menu_more_basket_title } == null) {
                    list.add(index = 1, MenuContract.MenuPosition(
                            text = R.string.rewards_menu_more_basket_title,
                            onItemClicked = { presenter.goToBasket() },
                            image = R.drawable.ic_menu_basket,
                            tag = BasketContract.BASKET_TAG))
                }
            }

            // The promo item has text 0 because renderMenuList shows its non-empty tabName instead
            // of a string resource. The duplicate check uses the tag because text cannot identify
            // the item.
            if(!state.specialPromoTabName.isNullOrEmpty()) {
                if (list.find { it.tag == SPECIAL_PROMO_TAG } == null) {
                    list.add(index = 1, MenuContract.MenuPosition(
                            text = 0,
                            onItemClicked = { presenter.goToSpecialPromo() },
                            image = R.drawable.ic_menu_special_promo,
                            tag = SPECIAL_PROMO_TAG,
                            tabName = state.specialPromoTabName))
                }
            }

            list
        } else {
            // The guest order differs from the logged-in one: the basket goes first, partners goes
            // to index 2 of the list as it is before the basket is inserted, and the QR generator
            // is appended last. With base [A,B,C], the result is [basket,A,B,partners,C,QR].
            val list = menu.moreMenuPositionsGuest.toMutableList()

            if (state.showPartnersItem) {
                if (list.find { it.text == R.string.menu_partners } == null) {
                    // Partners is added before the basket, so index 2 here counts positions in the
                    // guest list before the basket shifts them.
                    list.add(index = 2, MenuContract.MenuPosition(
                            text = R.string.menu_partners,
                            onItemClicked = { presenter.goToPartners() },
                            image = R.drawable.ic_menu_partners))
                }
            }

            if (state.showBasket) {
                if (list.find { it.text == R.string.rewards_menu_more_basket_title } == null) {
                    list.add(index = 0, MenuContract.MenuPosition(
                            text = R.string.rewards_menu_more_basket_title,
                            onItemClicked = { presenter.goToBasket() },
                            image = R.drawable.ic_menu_basket,
                            tag = BasketContract.BASKET_TAG))
                }
            }

            if (state.showQRCodeGenerator) {
                if (list.find { it.text == R.string.qr_code_generator_title } == null) {
                    list.add(MenuContract.MenuPosition(
                            text = R.string.qr_code_generator_title,
                            onItemClicked = { presenter.goToQRCodeGenerator() },
                            image = R.drawable.ic_menu_special_promo))
                }
            }

            list
        }
        // Only one header is visible at a time, and each header is paired with the list helper for
        // the same mode.
        if (isLogged) {
            findViewById<View>(R.id.menuMoreHeader).visibility = View.VISIBLE
            findViewById<View>(R.id.menuMoreGuestHeader).visibility = View.GONE
            // If the state carries a null customer, renderCustomerHeader does nothing and the
            // header keeps whatever it showed before.
            renderCustomerHeader(view = findViewById(R.id.menuMoreHeader), state.customer)
            renderListElements(state, menuList = menuList)
        }else{
            findViewById<View>(R.id.menuMoreHeader).visibility = View.GONE
            findViewById<View>(R.id.menuMoreGuestHeader).visibility = View.VISIBLE
            renderGuestHeader(view = findViewById(R.id.menuMoreGuestHeader))
            renderListElementsGuest(state, menuList = menuList)
        }
        // Runs at the end of every render, so the debug icon can appear once the permission is
        // granted.
        checkPermissionGrantedAndShowButton()
    }

    /**
     * Shows the icon and attaches the log sender only when storage write permission is granted and
     * the build type is "debug". It never hides the icon.
     */
    private fun checkPermissionGrantedAndShowButton() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)  == PackageManager.PERMISSION_GRANTED
            && injector(context).instance<OmvBuildConfig>().buildType == "debug"){
            findViewById<ImageView>(R.id.menuMoreBugIcon).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.menuMoreBugIcon).setOnClickListener {
                LogUtils.sendLogs(context = context)
            }
        }
    }

    internal fun renderSpace() {
        //empty view to render space on recycler view
    }

    internal fun renderAppVersion(view: View) {
        // Reads versionName from this app's own package info on each bind of the version row.
        view.findViewById<CLMLabel>(R.id.versionAppText).text = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    /**
     * Adapter rows are the menu items wrapped by the spacer and the version row. For example,
     * three items give size 5: position 0 is the spacer, position 4 is the version, and positions
     * 1 to 3 bind menuList[0] to menuList[2].
     */
    private fun renderListElements(state: OmvMoreContract.OmvMoreViewState, menuList: List<MenuContract.MenuPosition>) {
        findViewById<CLMListView>(R.id.menuMoreComponentsList).render(object : Architecture.CLMListView.Renderable {
            override fun getViewTypeForPos(position: Int): Int {
                // Position 0 is tested first, and size is at least 2, so the spacer and the
                // version row never fall on the same position.
                return when (position) {
                    0 -> {
                        //view type to render space
                        1
                    }
                    size-1 -> {
                        //view type to render app version
                        2
                    }
                    else -> {
                        0
                    }
                }
            }
            // The two extra rows are the leading spacer and the trailing version row.
            override val size: Int = menuList.size + 1 + 1
            override fun bindView(view: View, position: Int) {
                when (getViewTypeForPos(position)) {
                    // Subtracting 1 removes the spacer offset. Only positions 1 to size-2 get
                    // here, so the index always stays inside menuList.
                    0 -> renderMenuList(view, menuElement = menuList[position - 1], state)
                    1 -> renderSpace()
                    2 -> renderAppVersion(view)
                }
            }
        })
    }

    /**
     * The row mapping is the same as in renderListElements; here it is bound to the guest list.
     */
    private fun renderListElementsGuest(state: OmvMoreContract.OmvMoreViewState, menuList: List<MenuContract.MenuPosition>) {
        findViewById<CLMListView>(R.id.menuMoreComponentsList).render(object : Architecture.CLMListView.Renderable {
            override fun getViewTypeForPos(position: Int): Int {
                return when (position) {
                    0 -> {
                        //view type to render space
                        1
                    }
                    size-1 -> {
                        //view type to render app version
                        2
                    }
                    else -> {
                        0
                    }
                }
            }
            override val size: Int = menuList.size + 1 + 1
            override fun bindView(view: View, position: Int) {
                when (getViewTypeForPos(position)) {
                    0 -> renderMenuList(view, menuElement = menuList[position - 1], state)
                    1 -> renderSpace()
                    2 -> renderAppVersion(view)
                }
            }
        })
    }

    /**
     * Loads the avatar into the profile image. The first callback passed to renderAvatar shows a
     * placeholder or the customer's initials, depending on flavor, and the second hides them
     * again.
     */
    private fun renderCustomerHeader(view: View, customerDetails: OmvMemberDataContract.OmvCustomerDetails?) {
        customerDetails?.let {
            imageRenderer.renderAvatar(
                findViewById<CLMProfileImageView>(R.id.profileImageView).imageView,
                AvatarLink("b2c/me/avatar"),
                {
                    // On "omvAt" the placeholder view is used, and other flavors show initials
                    // built from the customer details.
                    if (flavor == "omvAt") {
                        findViewById<CLMProfileImageView>(R.id.profileImageView).showPlaceholderView()
                    } else {
                        findViewById<CLMProfileImageView>(R.id.profileImageView).showInitialsView()
                        findViewById<CLMProfileImageView>(R.id.profileImageView).setInitials(
                                getCustomerInitials(customerDetails))
                    }
                }, {
                    if (flavor == "omvAt") {
                        findViewById<CLMProfileImageView>(R.id.profileImageView).hidePlaceholderView()
                    } else {
                        findViewById<CLMProfileImageView>(R.id.profileImageView).hideInitialsView()
                    }
                },
                customerId = customerDetails.accountId
            )

            // Other flavors show the first and last names, while "omvAt" hides both labels.
            if (flavor != "omvAt") {
                view.findViewById<CLMLabel>(R.id.menu_more_name).text = customerDetails.firstName
                view.findViewById<CLMLabel>(R.id.menu_more_last_name).text = customerDetails.lastName
            } else {
                view.findViewById<CLMLabel>(R.id.menu_more_name).visibility = View.GONE
                view.findViewById<CLMLabel>(R.id.menu_more_last_name).visibility = View.GONE
            }
        }
    }

    private fun renderGuestHeader(view: View) {
        // Both guest buttons only forward to the presenter. Listeners are replaced on each render,
        // not added.
        view.findViewById<CLMButton>(R.id.item_more_menu_header_guest_login).setOnClickListener { presenter.goToLoginScreen() }
        view.findViewById<CLMButton>(R.id.item_more_menu_header_guest_register).setOnClickListener { presenter.goToRegisterScreen() }
    }

    internal fun renderMenuList(view: View, menuElement: MenuContract.MenuPosition, state: OmvMoreContract.OmvMoreViewState) {
        // Rows without a tabName show their string resource. The promo row relies on this branch
        // because its text is 0.
        if (menuElement.tabName.isNullOrEmpty()){
            view.findViewById<CLMLabel>(R.id.moreMenuItemText).text = context.resources.getString(menuElement.text)
        }else{
            view.findViewById<CLMLabel>(R.id.moreMenuItemText).text = menuElement.tabName
        }

        when (menuElement.tag) {
            // The message count badge appears only when the count is positive, and it is hidden
            // again once the count falls to zero.
            MESSAGE_BOARD_LABEL_TAG -> if (state.messageCount > 0) {
                view.findViewById<CLMLabel>(R.id.moreMenuItemAmount).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.moreMenuItemAmount).text = state.messageCount.toString()
            }else{
                view.findViewById<CLMLabel>(R.id.moreMenuItemAmount).visibility = View.GONE
            }
            BasketContract.BASKET_TAG -> if (state.basketCount > 0) {
                // This sets image on the shared MenuPosition object, so the chosen icon stays on
                // that element until a later bind with a different basketCount changes it.
                menuElement.image = R.drawable.ic_basket_active
            }else{
                menuElement.image = R.drawable.ic_menu_basket
            }
        }

        // Applied after the basket switch above, so the icon reflects the current basketCount.
        view.findViewById<CLMTintableImageView>(R.id.moreMenuItemIcon).setBackgroundResource(menuElement.image)
        view.setOnClickListener {
            // A row tagged for logout goes to the presenter's logout handling instead of its own
            // onItemClicked.
            if(menuElement.tag == MORE_MENU_LOG_OUT_TAG){
                presenter.onLogoutClick()
            }else {
                menuElement.onItemClicked()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_REQUEST_CODE){
            // An empty grantResults array, which can happen when the request is interrupted, is
            // treated as a denial and hides the icon.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                findViewById<ImageView>(R.id.menuMoreBugIcon).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.menuMoreBugIcon).setOnClickListener {
                    LogUtils.sendLogs(context = context)
                }
            }else{
                findViewById<ImageView>(R.id.menuMoreBugIcon).visibility = View.GONE
            }
        }
    }
}
