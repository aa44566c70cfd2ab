/*
 * Shows the "more" menu as a coordinator layout: a list of bottom-menu entries with count badges,
 * an optional header component inflated once, an app version label and a login/register bottom
 * sheet. init sets up the list, the version label and the bottom-sheet buttons. inject then
 * fetches the presenter from Kodein, bound to this view and its fragment, and starts listening to
 * app bar scrolling. The presenter drives render, showBottomLayout and hideLoginLayout, and it
 * reads header login and register clicks from two BehaviorSubjects. showBottomLayout must run
 * before any sheet login button is clicked, because those clicks read loginRegisterState.
 */
package com.talronor.clm.mobileapp.core.presentation.menu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DashboardContract
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.MenuParameter
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMAppBarLayout
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMConstraintLayout
import com.talronor.clm.mobileapp.core.util.components.CLMCoordinatorLayout
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.subjects.BehaviorSubject

class MoreMenuScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CLMCoordinatorLayout(context, attrs, defStyleAttr), MenuContract.MenuMoreView, AppBarLayout.OnOffsetChangedListener {

    companion object {
        /**
         * Navigator entry for this screen, built from its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_menu_more)
    }

    /**
     * Assigned in inject; the button lambdas set up in init read it only when clicked, so a click
     * before inject fails.
     */
    override lateinit var presenter: MenuContract.MenuMorePresenter


    /**
     * Set in init from the router's bottom menu; its moreMenuPositions give the list size, each
     * item's text, view type and click action.
     */
    lateinit var menu: MenuContract.ClmMenu
    /**
     * Set to true after the first header is rendered and never reset, so later states do not
     * inflate the header again.
     */
    var isHeaderAttach = false
    lateinit var header: Fragment
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * The state from the last showBottomLayout call, passed back to the presenter by the three
     * login buttons; reading it before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var loginRegisterState: DashboardContract.DashboardView.BottomLayoutState

    /**
     * Starts at false and becomes true on each header register click; a new subscriber gets the
     * latest value at once.
     */
    private val registerPressed: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val loginPressed: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    override fun registerPressed(): BehaviorSubject<Boolean> = registerPressed

    override fun loginPressed(): BehaviorSubject<Boolean> = loginPressed

    enum class Views{HEADER,SOCIAL}

    data class IncludeView(val screen: Architecture.Navigator.NavigationScreen? = null,
                           val views: MoreMenuScreen.Views? = null)

    override fun init() {
        /**
         * Calls the interface's init explicitly, since more than one supertype declares it.
         */
        super<MenuContract.MenuMoreView>.init()
        val injector = context.injector() as KodeinAwareBase
        menu = injector.kodein.instance<Architecture.Router>().getBottomMenu()
        findViewById<CLMListView>(R.id.list).setViewTypes(listOf(
            Architecture.CLMListView.ViewType(MenuContract.VIEW_TYPE_NORMAL, R.layout.item_more_menu),
            Architecture.CLMListView.ViewType(MenuContract.VIEW_TYPE_SMALL, R.layout.item_more_menu_small),
            Architecture.CLMListView.ViewType(MenuContract.VIEW_TYPE_ACCENT, R.layout.item_more_menu_accent),
            Architecture.CLMListView.ViewType(MenuContract.VIEW_TYPE_ACCENT_SMALL, R.layout.item_more_menu_accent_small)
        ))
        /**
         * Renders with no parameters, so every normal item starts without a badge until the
         * presenter calls render.
         */
        renderMenuItems(listOf())
        /**
         * Text is the localized version label, a space, then the installed package's versionName.
         */
        findViewById<CLMLabel>(R.id.versionApp)
                .text = context
                .getString(R.string.labels_cma_core_common_version) + " " + context.packageManager
                .getPackageInfo(context.packageName, 0).versionName
        /**
         * BottomSheetBehavior.from throws unless this panel's layout params carry a
         * BottomSheetBehavior.
         */
        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.viewLoginBottomPanel))
        findViewById<View>(R.id.viewLoginBottomPanel).findViewById<CLMButton>(R.id.walkthroughEmailButton).setOnClickListener {
            presenter.loginByMailClicked(loginRegisterState)
        }
        findViewById<View>(R.id.viewLoginBottomPanel).findViewById<CLMButton>(R.id.walkthroughFacebookButton).setOnClickListener {
            presenter.loginByFacebookClicked(loginRegisterState)
        }
        findViewById<View>(R.id.viewLoginBottomPanel).findViewById<CLMButton>(R.id.walkthroughGoogleButton).setOnClickListener {
            presenter.loginByGoogleClicked(loginRegisterState)
        }
        findViewById<View>(R.id.viewLoginBottomPanel).findViewById<CLMButton>(R.id.walkthroughCancelButton).setOnClickListener {
            presenter.cancelOnLoginLayoutPressed()
        }
    }

    override fun inject(fragment: BaseFragment) {
        super<MenuContract.MenuMoreView>.inject(fragment)
        // The presenter is resolved with this view and the fragment as its factory argument.
        presenter = (context.injector() as KodeinAwareBase).with(Pair<MenuContract.MenuMoreView, Fragment>(this, fragment)).instance<MenuContract.MenuMorePresenter>()
        (context.injector() as KodeinAwareBase).kodein.instance<UserContract.UserUseCase>().isLoggedIn()
        (context.injector() as KodeinAwareBase).kodein.instance<MenuContract.View>().setActive(4)
        // The header fade in onOffsetChanged starts only after inject registers this listener.
        findViewById<CLMAppBarLayout>(R.id.appbar).addOnOffsetChangedListener(this)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Reads the theme's action bar height on every scroll callback; recycle releases the
        // TypedArray.
        val attrs = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        val mActionBarSize = attrs.getDimension(0, 0f).toInt()
        attrs.recycle()
        // Offsets run from 0 when fully expanded down to -totalScrollRange. With a range of 300
        // and an action bar of 112, stopPosition is -244: an offset of -200 fades the toolbar in,
        // and -250 fades it out.
        val stopPosition = -appBarLayout!!.totalScrollRange + mActionBarSize / 2
        val element = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar)
        // The two branches cover every offset, so each callback starts one alpha animation.
        when {
            verticalOffset > stopPosition -> element.animate().alpha(1f)
            verticalOffset <= stopPosition -> element.animate().alpha(0f)
        }
    }

    /**
     * Header and list are updated independently; a null header leaves any attached header in
     * place.
     */
    override fun render(state: MenuContract.MenuMoreViewState) {
        if (state.headerMoreMenu != null && !isHeaderAttach) {
            renderHeaderItem(state.headerMoreMenu)
            isHeaderAttach = true
        }
        renderMenuItems(state.menuParameters)
    }

    private fun renderMenuItems(menuParameters: List<MenuParameter>) {
        findViewById<CLMListView>(R.id.list).render(object : Architecture.CLMListView.Renderable {
            // The row count comes from the menu, not from menuParameters; parameters only decide
            // badges.
            override var size: Int = menu.moreMenuPositions.size

            override fun bindView(view: View, position: Int) {
                val item = menu.moreMenuPositions[position]
                val itemViewType = getViewTypeForPos(position)
                when (itemViewType) {
                    MenuContract.VIEW_TYPE_NORMAL -> {
                        view.findViewById<CLMLabel>(R.id.moreMenuItemText).text = context.resources.getString(item.text)
                        view.findViewById<CLMConstraintLayout>(R.id.moreMenuItemBadge).visibility = View.GONE
                        // Every parameter whose code matches the item's tag is applied in order,
                        // so the last match wins. An amount of 3 shows a "3" badge; an amount of 0
                        // or less hides it.
                        menuParameters.forEach {
                            if (it.code == item.tag) {
                                if (it.amount > 0) {
                                    view.findViewById<CLMConstraintLayout>(R.id.moreMenuItemBadge).visibility = View.VISIBLE
                                    view.findViewById<CLMLabel>(R.id.moreMenuItemBadgeText).text = it.amount.toString()
                                } else {
                                    view.findViewById<CLMConstraintLayout>(R.id.moreMenuItemBadge).visibility = View.GONE
                                }
                            }
                        }
                        // An item with an empty tag never shows a badge, even if a parameter
                        // matched.
                        if (item.tag == "") view.findViewById<CLMConstraintLayout>(R.id.moreMenuItemBadge).visibility = View.GONE
                    }
                    // Small items only get their text; the accent view types are not bound here.
                    MenuContract.VIEW_TYPE_SMALL -> view.findViewById<CLMLabel>(R.id.moreMenuItemText).text = context.resources.getString(item.text)
                }
            }

            override fun getViewTypeForPos(pos: Int) =
                    menu.moreMenuPositions[pos].viewType
            override fun onItemClick(item: View, position: Int) {
                // A click runs the clicked position's own callback.
                menu.moreMenuPositions[position].onItemClicked.invoke()
            }
        })
    }

    private fun renderHeaderItem(headerComponent: DashboardComponentContract.DashboardComponentController) {
        val headerContainer = findViewById<ViewGroup>(R.id.headerMember)
        (headerComponent.getDependencyHandler() as? DashboardComponentContract.UsesGlobalView)?.also {
            it.globalView = headerContainer
        }
        // With attachToRoot true, inflate returns headerContainer itself, so the lookups below
        // search the whole container.
        val view = LayoutInflater.from(context).inflate(headerComponent.getLayoutRes(), headerContainer, true)

        // The login and register buttons are optional, so a header layout without them simply gets
        // no listener.
        view.findViewById<View>(R.id.login)?.setOnClickListener {
            loginPressed.onNext(true)
        }
        view.findViewById<View>(R.id.register)?.setOnClickListener {
            registerPressed.onNext(true)
        }
        headerComponent.attachView(view)
    }

    override fun showBottomLayout(state: DashboardContract.DashboardView.BottomLayoutState) {
        // Stored first so the sheet buttons forward this state to the presenter.
        loginRegisterState = state
        // Any other state leaves the title as it was, but the sheet still expands.
        when {
            state == DashboardContract.DashboardView.BottomLayoutState.LOGIN -> findViewById<View>(R.id.viewLoginBottomPanel).findViewById<TextView>(R.id.walkthroughBottomLayoutTitle).setText(
                    R.string.labels_cma_core_quest_login)
            state == DashboardContract.DashboardView.BottomLayoutState.REGISTER -> findViewById<View>(R.id.viewLoginBottomPanel).findViewById<TextView>(R.id.walkthroughBottomLayoutTitle).setText(
                    R.string.labels_cma_core_quest_register)
        }
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun hideLoginLayout() {
        // Hides the sheet; it stays hidden until the next showBottomLayout.
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
    }
}
