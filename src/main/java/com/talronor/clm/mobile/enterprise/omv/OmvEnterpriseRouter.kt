/*
 * Decides which screen the app shows next, on back, and from the menus, using an injected
 * navigator that holds a backstack of OmvEnterpriseScreen values. A screen calls nextScreen with a
 * route object. The first checks there handle a recreated screen, an empty backstack, route
 * actions, URI routes and a minimized chat. Otherwise it dispatches on the top screen to a
 * per-screen helper that maps the route's type to one navigate call. previousScreen applies
 * screen-specific back rules before handing off to the base router. toggleMenu then shows or hides
 * the menu view by the top screen's menuVisible flag, and log-in, register and log-out moves also
 * restart the navigator.
 */
package com.talronor.clm.mobile.enterprise.omv

import android.content.Intent
import android.net.Uri
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.contact_form.OmvContactFormContract
import com.talronor.clm.mobile.enterprise.omv.coupon.OmvCouponContract
import com.talronor.clm.mobile.enterprise.omv.enroll.OmvEnrollContract
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.talronor.clm.mobile.enterprise.omv.household.OmvHouseholdContract
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.login.OmvLoginContract
import com.talronor.clm.mobile.enterprise.omv.more.OmvMoreContract
import com.talronor.clm.mobile.enterprise.omv.offers.OmvOfferContract
import com.talronor.clm.mobile.enterprise.omv.profile.OmvBiometricPermissionRoute
import com.talronor.clm.mobile.enterprise.omv.profile.OmvConsentPermissionRoute
import com.talronor.clm.mobile.enterprise.omv.profile.OmvPermissionRoutes
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileChangePasswordRoute
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileEditRoute
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileLogoutRoute
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfilePermissionRoute
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileRoutes
import com.talronor.clm.mobile.enterprise.omv.profile.OmvProfileTiersRoute
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSignUpRoute
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashScreenRoutes
import com.talronor.clm.mobile.enterprise.omv.splash.OmvSplashWalkthroughRoute
import com.talronor.clm.mobile.enterprise.omv.stamps.OmvStampsContract
import com.talronor.clm.mobile.enterprise.omv.survey.OmvContentContract
import com.talronor.clm.mobile.enterprise.omv.transactions.OmvTransactionsContract
import com.talronor.clm.mobile.enterprise.omv.walkthrough.GUEST_ROUTE
import com.talronor.clm.mobile.enterprise.omv.walkthrough.LOGIN_ROUTE
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvSignRoute
import com.talronor.clm.mobile.enterprise.omv.walkthrough.OmvWalkthroughRoute
import com.talronor.clm.mobile.enterprise.omv.walkthrough.REGISTER_ROUTE
import com.talronor.clm.mobile.enterprise.omv.wallet.OmvWalletContract
import com.talronor.clm.mobile.enterprise.omv.web_component.OmvWebComponentContract
import com.talronor.clm.mobileapp.chat.ChatContract
import com.talronor.clm.mobileapp.chat.ChatMinimizedRoute
import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.DashboardContract
import com.talronor.clm.mobileapp.core.FilterContract
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.ParametersContract
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.model.ActionModel
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsItemId
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.login.presentation.RESET_PASSWORD_ROUTE
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.reward.RewardContract
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardListPresenter
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance

import java.io.Serializable
import java.util.EmptyStackException

/**
 * Holds no navigation state of its own: the backstack lives in the injected navigator, and every
 * method reads the top screen from it at call time. The navigator, both use cases and the activity
 * are resolved once at construction. The menu view, analytics and activity wrapper are looked up
 * from the injector on each use. The class is open and the navigator is protected, so a subclass
 * can reach the same backstack.
 */
open class OmvEnterpriseRouter(private val injector: Kodein) : BaseRouter(injector) {

    /**
     * The shared backstack; each decision here compares its top screen (currentScreen) or its
     * entry count (backstackEntries) against the screen values.
     */
    protected val navigator: Architecture.Navigator<OmvEnterpriseScreen> = injector.instance()
    /**
     * Answers isLoggedIn and isLoggedAsGuest, which gate route actions, the empty-stack fallback
     * in toggleMenu and the splash decision.
     */
    private val userUseCase: UserContract.UserUseCase = injector.instance()
    /**
     * Read only for the HUAWEI_DEVICE local preference, which picks between the two families of
     * location screens.
     */
    private val parametersUseCase: ParametersContract.ParametersUseCase = injector.instance()

    /**
     * Fixed once when the router is built. Flavor "omvRo" or "omvBg" gives HOME_SCREEN_WITH_TIERS,
     * and every other flavor string gives HOME_SCREEN_WITHOUT_TIERS. nextScreen matches the top
     * screen against this value, so only the chosen variant reaches navigateAfterHome. In an
     * "omvRo" build, a HOME_SCREEN_WITHOUT_TIERS on top would fall through to the base router.
     */
    val HOME_SCREEN: OmvEnterpriseScreen = when (injector.instance<OmvBuildConfig>().flavor) {
        "omvRo", "omvBg" -> HOME_SCREEN_WITH_TIERS
        else -> HOME_SCREEN_WITHOUT_TIERS
    }

    /**
     * Chosen the same way as HOME_SCREEN, so "omvBg" gives PROFILE_WITH_TIERS_SCREEN. The profile
     * menu item opens this value, and nextScreen sends only this variant to navigateFromProfile.
     */
    val PROFILE_SCREEN: OmvEnterpriseScreen = when (injector.instance<OmvBuildConfig>().flavor) {
        "omvRo", "omvBg" -> PROFILE_WITH_TIERS_SCREEN
        else -> PROFILE_WITHOUT_TIERS_SCREEN
    }


    /**
     * The checks run top to bottom and the first match returns, so their order decides which rule
     * wins when a screen fits more than one. Only the cases that fall through reach the base back
     * step at the end.
     */
    override fun previousScreen() {
        // Checked before the window flag is cleared, so leaving a refreshed log-in screen goes
        // straight to SIGN_UP and leaves the window flags as they are.
        if (navigator.currentScreen() is REFRESH_LOGIN_SCREEN) {
            navigator.navigate(SIGN_UP)
            return
        }

        // Lets the window receive touch events again, since FLAG_NOT_TOUCHABLE makes a window
        // ignore them. The null-checked chain skips this when the wrapper holds no activity or the
        // activity has no window.
        injector.instance<ActivityWrapper>().activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        // A lone backstack entry that is not an init screen. On either home variant nothing new is
        // pushed; on any other screen the dashboard is opened first (menu shown, HOME_SCREEN
        // pushed). In every case the task is then sent to the background and back handling stops.
        if (navigator.backstackEntries() == 1 && INIT_SCREENS.contains(navigator.currentScreen()).not()) {
            when {
                navigator.currentScreen() is HOME_SCREEN_WITH_TIERS -> navigator.moveTaskToBack()
                navigator.currentScreen() is HOME_SCREEN_WITHOUT_TIERS -> navigator.moveTaskToBack()
                else -> navigateDashboard()
            }
            navigator.moveTaskToBack()
            return
        } else if (navigator.backstackEntries() == 1 && MENU_SCREENS.contains(navigator.currentScreen())) {
            when {
                navigator.currentScreen() is HOME_SCREEN_WITH_TIERS -> navigator.moveTaskToBack()
                navigator.currentScreen() is HOME_SCREEN_WITHOUT_TIERS -> navigator.moveTaskToBack()
                else -> navigator.navigate(HOME_SCREEN)
            }
            return
        }


        // Leaving the log-in or enrolment form lands on SIGN_UP with the navigator's CLEAR
        // backstack option, not on whatever lies below the form.
        if (navigator.currentScreen() is LOGIN_SCREEN) {
            navigator.navigate(SIGN_UP, Architecture.Navigator.BackstackOption.CLEAR)
            return
        } else if (navigator.currentScreen() is ENROLL_SCREEN) {
            navigator.navigate(SIGN_UP, Architecture.Navigator.BackstackOption.CLEAR)
            return
        }

        else if (navigator.currentScreen() is REFRESH_LOGIN_SCREEN) {
            navigator.navigate(SIGN_UP, Architecture.Navigator.BackstackOption.CLEAR)
            restartNavigator()
            return
        } else if (navigator.currentScreen() is ENROLL_SUCCESS_SCREEN) {
            navigator.navigate(LOGIN_SCREEN)
            return
        }

        else if (navigator.currentScreen() is WALKTHROUGHT) {
            navigator.moveTaskToBack()
            return
        }

        else if (navigator.currentScreen() is SIGN_UP) {
            navigator.moveTaskToBack()
            return
        }

        else if (navigator.currentScreen() is LOGIN_SCREEN) {
            navigator.navigate(SIGN_UP, Architecture.Navigator.BackstackOption.CLEAR)
            return
        }

        else if (navigator.currentScreen() is FAMILY_MEMBER_LEAVE_SCREEN) {
            navigator.popBackstack()
        }

        // Each case that did not return ends here. BaseRouter does the ordinary back step, and
        // toggleMenu then matches menu visibility to the new top screen.
        super.previousScreen()
        toggleMenu()
    }

    private fun backToFirstScreen() {
        if (navigator.backstackEntries() > 2) {
            for (i in navigator.backstackEntries() downTo 3) {
                navigator.popBackstack()
            }
        }
    }

    /**
     * Shows the menu before pushing the flavor's home screen. Called from previousScreen, from the
     * basket home route and from a finished refresh log-in with one entry.
     */
    private fun navigateDashboard() {
        injector.instance<MenuContract.View>().show()
        navigator.navigate(HOME_SCREEN)
    }

    /**
     * The activity resolved at construction; only the payment redirect route uses it, as the
     * context for launching a Custom Tab. It is declared after HOME_SCREEN and PROFILE_SCREEN, so
     * it is resolved after them in initialiser order.
     */
    private val context: AppCompatActivity = injector.instance()

    /**
     * Builds a new menu model on each call from four arrays. The first is a five-item bottom bar
     * and the second an eleven-item more list ending in logout. The last two carry "Guest" in
     * their analytics ids: a four-item bottom bar without coupons, and a six-item more list
     * without profile, family, invite, surveys and logout.
     */
    override fun getBottomMenu(): MenuContract.ClmMenu {
        // Each item's click logs an analytics id built from the item-id class's simple name plus a
        // suffix, then navigates and calls toggleMenu. For example, ClmAnalyticsItemId.BottomMenu
        // gives "BottomMenu.homeButton", and guest items insert ".Guest". The logout item has an
        // empty click handler and carries the tag "MenuMoreLogoutTag".
        return MenuContract.ClmMenu(
            arrayOf(
                MenuContract.MenuPosition(
                    text = R.string.menu_home,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.BottomMenu::class.simpleName}.homeButton")
                        navigator.navigate(HOME_SCREEN)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_home
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_locations,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.BottomMenu::class.simpleName}.stationsButton")
                        if (parametersUseCase.getLocalPreference("HUAWEI_DEVICE") == "true") {
                            // Reached only when HUAWEI_DEVICE is exactly the string "true". A
                            // missing value or any other string, such as "false", takes the else
                            // branch and opens LOCATION_SCREEN.
                            navigator.navigate(LOCATION_HUAWEI_SCREEN)
                        } else {
                            navigator.navigate(LOCATION_SCREEN)
                        }

                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_location
                ),

                MenuContract.MenuPosition(
                    text = R.string.menu_coupons,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.BottomMenu::class.simpleName}.couponsButton")
                        navigator.navigate(COUPON_SCREEN_FROM_MENU)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_coupons
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_wallet,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.BottomMenu::class.simpleName}.walletButton")
                        navigator.navigate(WALLET)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_card
                ),

                MenuContract.MenuPosition(
                    text = R.string.menu_more,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.BottomMenu::class.simpleName}.moreButton")
                        navigator.navigate(MORE_MENU_SCREEN)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_more
                )
            ),
            arrayOf(
                MenuContract.MenuPosition(
                    text = R.string.menu_profile,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.MoreScreen::class.simpleName}.profileButton")
                        navigator.navigate(PROFILE_SCREEN)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_profile
                ),
                MenuContract.MenuPosition(
                    text = R.string.household_family,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.MoreScreen::class.simpleName}.familyButton")
                        navigator.navigate(FAMILY_LIST_SCREEN)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_invite_friends
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_invite_friend,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.MoreScreen::class.simpleName}.inviteFriendsButton")
                        navigator.navigate(MEMBER_GET_MEMBER_SCREEN)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_invite_friends
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_tutorials,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.MoreScreen::class.simpleName}.aboutApplicationButton")
                        navigator.navigate(TUTORIALS)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_tutorials
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_q_and_a,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.MoreScreen::class.simpleName}.qaButton")
                        navigator.navigate(WEB_COMPONENT_SCREEN, OmvWebComponentContract.WebComponentRoutes.QA)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_q_and_a
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_surveys,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.MoreScreen::class.simpleName}.surveysButton")
                        navigator.navigate(SURVEY_LIST_SCREEN)
                        toggleMenu()
                    },
                    image = R.drawable.icon_surveys
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_communication_contact_title,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.MoreScreen::class.simpleName}.contactUsButton")
                        navigator.navigate(CONTACT_SCREEN)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_contact_us
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_chat,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.MoreScreen::class.simpleName}.chatButton")
                        navigator.navigate(START_CHAT_SCREEN)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_contact_us
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_terms_title,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.MoreScreen::class.simpleName}.termsButton")
                        navigator.navigate(WEB_COMPONENT_SCREEN, OmvWebComponentContract.WebComponentRoutes.TERMS)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_terms_and_conditions
                ),
                MenuContract.MenuPosition(
                    text = R.string.profile_item_privacy_policy,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.MoreScreen::class.simpleName}.policyButton")
                        navigator.navigate(WEB_COMPONENT_SCREEN, OmvWebComponentContract.WebComponentRoutes.POLICY)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_terms_and_conditions
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_logout,
                    onItemClicked = {},
                    image = R.drawable.ic_logout,
                    tag = "MenuMoreLogoutTag"
                )
            ),
            arrayOf(
                MenuContract.MenuPosition(
                    text = R.string.menu_home,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.BottomMenu::class.simpleName}.Guest.homeButton")
                        navigator.navigate(HOME_SCREEN)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_home
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_locations,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.BottomMenu::class.simpleName}.Guest.stationsButton")
                        if (parametersUseCase.getLocalPreference("HUAWEI_DEVICE") == "true") {
                            // Same preference test as the member bar. The guest item logs its own
                            // ".Guest.stationsButton" id but opens the same two screens.
                            navigator.navigate(LOCATION_HUAWEI_SCREEN)
                        } else {
                            navigator.navigate(LOCATION_SCREEN)
                        }
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_location
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_wallet,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.BottomMenu::class.simpleName}.Guest.walletButton")
                        navigator.navigate(WALLET)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_card
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_more,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.BottomMenu::class.simpleName}.Guest.moreButton")
                        navigator.navigate(MORE_MENU_SCREEN)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_more
                )
            ),
            arrayOf(
                MenuContract.MenuPosition(
                    text = R.string.menu_tutorials,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.MoreScreen::class.simpleName}.Guest.aboutApplicationButton")
                        navigator.navigate(TUTORIALS)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_tutorials
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_q_and_a,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.MoreScreen::class.simpleName}.Guest.qaButton")
                        navigator.navigate(WEB_COMPONENT_SCREEN, OmvWebComponentContract.WebComponentRoutes.QA)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_q_and_a
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_communication_contact_title,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.MoreScreen::class.simpleName}.Guest.contactUsButton")
                        navigator.navigate(CONTACT_SCREEN)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_contact_us
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_chat,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.MoreScreen::class.simpleName}.Guest.chatButton")
                        navigator.navigate(START_CHAT_SCREEN)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_contact_us
                ),
                MenuContract.MenuPosition(
                    text = R.string.menu_terms_title,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.MoreScreen::class.simpleName}.Guest.termsButton")
                        navigator.navigate(WEB_COMPONENT_SCREEN, OmvWebComponentContract.WebComponentRoutes.TERMS)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_terms_and_conditions
                ),
                MenuContract.MenuPosition(
                    text = R.string.profile_item_privacy_policy,
                    onItemClicked = {
                        injector.instance<ClmAnalytics>().logButtonClickEvent("${ClmAnalyticsItemId.MoreScreen::class.simpleName}.Guest.policyButton")
                        navigator.navigate(WEB_COMPONENT_SCREEN, OmvWebComponentContract.WebComponentRoutes.POLICY)
                        toggleMenu()
                    },
                    image = R.drawable.ic_menu_terms_and_conditions
                )
            )
        )
    }

    /**
     * A screen passes its route object here. The first when handles cases that do not depend on
     * the top screen; they return early and so skip the toggleMenu at the end. The second when
     * dispatches on the top screen.
     */
    override fun nextScreen(args: Serializable?) {
        val context = injector.instance<ActivityWrapper>().activity?.applicationContext
        when {
            // screenRecreated is the base router's check; when it holds, nothing is pushed and
            // only menu visibility is refreshed.
            screenRecreated() -> {
                toggleMenu()
                return
            }
            // An empty backstack while the navigator still reports a screen other than
            // EMPTY_SCREEN or WALLET: the navigator re-shows its current screen instead of pushing
            // a new one.
            navigator.backstackEntries() == 0 && navigator.currentScreen() != EMPTY_SCREEN && navigator.currentScreen() != WALLET -> {
                navigator.navigateToCurrentScreen()
                return
            }


            // Route actions need a logged-in user, except "LOGIN" itself, which lets a logged-out
            // user be sent to the log-in form. Any other action from a logged-out user lands on
            // the walkthrough instead.
            args is BaseRouter.RouteAction -> {
                if (userUseCase.isLoggedIn() || "LOGIN" == args.action) {
                    handleRouteAction(args)
                } else {
                    navigator.navigate(WALKTHROUGHT)
                }
                return
            }
            // URI routes go to navigateAfterUri whatever the top screen is; that helper calls
            // toggleMenu itself because this branch returns early.
            args is OmvLoginContract.OmvUriRoutes -> {
                navigateAfterUri(args)
                return
            }
            // Reopens the chat from its minimized state on top of any screen, passing the route's
            // chatInfo.
            args is ChatMinimizedRoute -> {
                navigator.navigate(CHAT_SCREEN, args.chatInfo)
                toggleMenu()
                return
            }
        }

        // The subject is compared with equals, so HOME_SCREEN and PROFILE_SCREEN match only the
        // flavor's variant, and the first matching branch wins. Screens not listed here go to the
        // base router's nextScreen.
        when (navigator.currentScreen()) {
            // EMPTY_SCREEN is the starting value, so the first forward call opens the splash
            // whatever args it carries.
            EMPTY_SCREEN -> navigator.navigate(SPLASH_SCREEN)
            SPLASH_SCREEN -> navigateAfterSplash(args)
            WALKTHROUGHT -> navigateFromWalkthrough(args)
            SIGN_UP -> navigateAfterSignUp(args)
            LOGIN_SCREEN -> navigateAfterLogin(args)
            ENROLL_SCREEN -> navigateAfterEnrollment(args)
            ENROLL_SUCCESS_SCREEN -> navigateAfterEnrollmentConfirmation(args)
            HOME_SCREEN -> navigateAfterHome(args)
            MORE_MENU_SCREEN -> navigateFromMoreScreen(args)
            COUPON_SCREEN -> navigateFromCouponScreen(args)
            COUPON_SCREEN_FROM_MENU -> navigateFromCouponScreen(args)
            PROFILE_SCREEN -> navigateFromProfile(args)
            PERMISSION_SCREEN -> navigateFromPermission(args)
            MARKETINNG_OFFER_SCREEN -> navigateFromMarketingOffers(args)
            MARKETINNG_OFFER_DETAILS_SCREEN -> navigateFromMarketingOfferDetails(args)
            LOCATION_SCREEN -> navigateAfterLocations(args)
            LOCATION_HUAWEI_SCREEN -> navigateAfterLocations(args)
            LOCATION_SCREEN_DETAILS -> navigateAfterLocationDetails(args)
            LOCATION_HUAWEI_SCREEN_DETAILS -> navigateAfterLocationDetails(args)
            LOCATION_SCREEN_SEARCH -> navigateAfterLocations(args)
            JOURNEY_PLANNER_SCREEN -> navigateAfterLocations(args)
            WALLET -> navigateFromWalletScreen(args)
            CUSTOMER_CARD_DETAILS_SCREEN -> navigateAfterCustomerCardDetails(args)
            // Any forward step from the password-link screen leads to LOGIN_SCREEN; args are
            // ignored.
            CHANGE_PASSWORD_LINK_SCREEN -> navigator.navigate(LOGIN_SCREEN)
            CARD_SCANNER -> navigateFromCardScannerScreen(args)
            CARD_DETAILS_SCREEN -> navigateFromCardDetails(args)
            WEB_COMPONENT_SCREEN -> navigateToWebComponentScreen(args)
            CONTACT_SCREEN -> navigateFromContact(args)
            REFRESH_LOGIN_SCREEN -> navigateAfterRefreshLogin(args)
            // The reset and resend forms each lead to their own confirmation screen, whatever args
            // they send.
            RESET_PASSWORD_SCREEN -> navigator.navigate(CONFIRMATION_RESET_PASSWORD_SCREEN)
            RESEND_VERIFICATION_SCREEN -> navigator.navigate(CONFIRMATION_RESEND_VERIFICATION_SCREEN)
            ADD_CARD_DETAILS_SCREEN -> navigateAfterAddCardDetails(args)
            STAMPS_SCREEN -> navigateAfterStamps(args)
            SURVEY_LIST_SCREEN -> navigateAfterSurveyList(args)
            FAMILY_LIST_SCREEN -> navigateAfterFamily(args)
            START_CHAT_SCREEN -> navigateAfterStartChat(args)
            // Any forward step from the chat goes to the more menu, ignoring args.
            CHAT_SCREEN -> navigator.navigate(MORE_MENU_SCREEN)
            FAMILY_MEMBER_DETAILS_SCREEN -> navigateAfterFamilyMemberDetails(args)
            MESSAGE_BOARD_SCREEN -> navigateAfterMessageBoard(args)
            MESSAGE_SEARCH_SCREEN -> navigateAfterMessageSearch(args)
            FAMILY_MEMBER_TRANSACTIONS_SCREEN -> navigateAfterFamilyTransactions(args)
            BASKET_CHECKOUT_SCREEN -> navigateFromBasket(args)
            BASKET_SUMMARY_SCREEN -> navigateFromBasket(args)
            BASKET_CONFIRMATION_SCREEN -> navigateFromBasket(args)
            // Both catalogue lists pass their args straight through as the reward-details
            // argument, without a type check. The full reward and donation screens go through
            // navigateFromRewards instead.
            REWARD_LIST_SCREEN -> navigator.navigate(REWARD_DETAILS, args)
            REWARD_SCREEN -> navigateFromRewards(args)
            DONATIONS_LIST_SCREEN -> navigator.navigate(REWARD_DETAILS, args)
            DONATIONS_SCREEN -> navigateFromRewards(args)
            ADDRESS_SELECT_SCREEN -> navigateFromAddressSelect(args)
            REWARD_DETAILS -> navigateFromRewardDetails(args)
            SEARCH_SCREEN -> navigateAfterSearch(args)
            SPECIAL_PROMO_SCREEN -> navigateFromSpecialPromo(args)

            else -> super.nextScreen(args)
        }
        // Runs after every dispatch branch. Helpers that call toggleMenu themselves therefore have
        // it run a second time here, with the same top screen.
        toggleMenu()
    }

    /**
     * Replaces the activity's intent with a bare one for the activity's own class, so later reads
     * of the activity's intent no longer see the launching extras or data. It then restarts the
     * navigator. Callers navigate first and call this last.
     */
    private fun restartNavigator() {
        injector.instance<ActivityWrapper>().activity?.apply {
            intent = Intent(this, javaClass)
        }
        navigator.restart()
    }

    /**
     * Keeps the menu view in step with the top screen, and picks a first screen when the stack is
     * empty.
     */
    protected fun toggleMenu() {
        // currentScreen is called here only as a probe: an empty stack throws EmptyStackException,
        // which the catch treats as having no screen yet.
        try {
            navigator.currentScreen()
        } catch (ex: EmptyStackException) {
            // navigate to first screen if router is called in EMPTY_SCREEN
            if (userUseCase.isLoggedIn()) {
                // A logged-in user gets the menu, the flavor's home screen and active position 0,
                // which is the home item in both bottom arrays.
                showMenu()
                navigator.navigate(HOME_SCREEN)
                injector.instance<MenuContract.View>().setActive(0)
            } else {
                // A user with no login goes to SIGN_UP with no menu change, and the return below
                // skips the menuVisible check.
                navigator.navigate(SIGN_UP)
            }

            return
        }
        // Each screen value carries its own menuVisible flag, so a screen appears with the menu
        // only if that flag is set.
        if (navigator.currentScreen().menuVisible) {
            showMenu()
        } else {
            hideMenu()
        }
    }

    private fun showMenu() {
        injector.instance<MenuContract.View>().show()
    }

    private fun hideMenu() {
        injector.instance<MenuContract.View>().hide()
    }

    /**
     * Calls the no-argument navigateAfterSplash overload, not the args overload that nextScreen
     * uses for the splash screen.
     */
    override fun routeToHomeScreen() {
        navigateAfterSplash()
    }

    /**
     * Both auth entry points push their screen and then resync the menu, since they are called
     * outside nextScreen.
     */
    override fun routeToLoginScreen() {
        navigator.navigate(REFRESH_LOGIN_SCREEN)
        toggleMenu()
    }

    override fun routeToOtpScreen() {
        navigator.navigate(OTP_SCREEN)
        toggleMenu()
    }

    /**
     * "LOGIN" and a message's details are handled; others are ignored. REFRESH_LOGIN_SCREEN is not pushed
     * when an auth screen is already on top, so the login form is not stacked twice.
     */
    private fun handleRouteAction(routeAction: BaseRouter.RouteAction) {
        when (routeAction.action) {
            "LOGIN" -> {
                if (navigator.currentScreen() != REFRESH_LOGIN_SCREEN &&
                    navigator.currentScreen() != SIGN_UP &&
                    navigator.currentScreen() != ENROLL_SCREEN &&
                    navigator.currentScreen() != LOGIN_SCREEN) {
                    navigator.navigate(REFRESH_LOGIN_SCREEN)
                }
            }
            // args must be a String holding a whole number; for example, "123" becomes 123L. A
            // non-String throws ClassCastException, and a non-numeric string throws
            // NumberFormatException.
            ActionModel.MESSAGE_DETAILS_ACTION -> navigator.navigate(MESSAGE_BOARD_DETAILS_SCREEN, (routeAction.args as String).toLong())
        }
    }

    /**
     * The route's id is forwarded for register, splash register, password change and household
     * enrolment. The household log-in route opens LOGIN_SCREEN without its id. Other args navigate
     * nowhere but still resync the menu.
     */
    private fun navigateAfterUri(args: Serializable?) {
        when (args) {
            is OmvLoginContract.OmvUriRoutes.OmvUriRegisterRoute -> {
                navigator.navigate(LOGIN_SCREEN, args.id)
            }
            is OmvLoginContract.OmvUriRoutes.OmvUriSplashRegisterRoute -> {
                navigator.navigate(SPLASH_SCREEN, args.id)
            }
            is OmvLoginContract.OmvUriRoutes.OmvUriChangePasswordRoute -> {
                navigator.navigate(CHANGE_PASSWORD_LINK_SCREEN, args.id)
            }
            is OmvLoginContract.OmvUriRoutes.OmvUriHouseholdInvitationEnrollmentRoute -> {
                navigator.navigate(ENROLL_SCREEN, args.id)
            }
            is OmvLoginContract.OmvUriRoutes.OmvUriHouseholdInvitationLoginRoute -> {
                navigator.navigate(LOGIN_SCREEN)
            }
        }
        toggleMenu()
    }

    /**
     * Only a RewardMoreDetailsRoute leaves search, carrying its rewardDetailsArgs; other args are
     * ignored.
     */
    private fun navigateAfterSearch(args: Serializable?) {

        when (args) {
            is RewardContract.RewardDetailsRoute.RewardMoreDetailsRoute -> {
                navigator.navigate(REWARD_DETAILS, args.rewardDetailsArgs)
            }
        }
    }

    /**
     * Only the promo success route moves on, to the confirmation screen; other args do nothing.
     */
    private fun navigateFromSpecialPromo(args: Serializable?) {
        when (args) {
            is OmvCouponContract.OmvCouponRoutes.OmvSpecialPromoSuccessRoute -> {
                navigator.navigate(SPECIAL_PROMO_CONFIRMATION_SCREEN)
            }
        }
    }


    /**
     * Non-home-route args, including null, do nothing. Each listed route pushes one screen, and
     * log-out, log-in and register also call restartNavigator after the push.
     */
    private fun navigateAfterHome(args: Serializable?) {
        if (args is OmvHomeContract.OmvHomeScreenRoute) {
            when (args) {
                is OmvHomeContract.OmvHomeScreenRoute.OmvHomeLocationRoute -> {
                    //show location details
                    if (parametersUseCase.getLocalPreference("HUAWEI_DEVICE") == "true") {
                        // Same HUAWEI_DEVICE test as the locations menu item: only "true" picks
                        // the Huawei details screen for args.location.
                        navigator.navigate(LOCATION_HUAWEI_SCREEN_DETAILS, args.location)
                    } else {
                        navigator.navigate(LOCATION_SCREEN_DETAILS, args.location)
                    }

                }
                is OmvHomeContract.OmvHomeScreenRoute.OmvHomeLogoutRoute -> {
                    // Here log-out leads to LOGIN_SCREEN, whereas the profile and more-menu
                    // log-outs lead to SIGN_UP.
                    navigator.navigate(LOGIN_SCREEN)
                    restartNavigator()
                }
                is OmvHomeContract.OmvHomeScreenRoute.OmvHomeLoginRoute -> {
                    navigator.navigate(LOGIN_SCREEN)
                    restartNavigator()
                }
                is OmvHomeContract.OmvHomeScreenRoute.OmvHomeRegisterRoute -> {
                    navigator.navigate(ENROLL_SCREEN)
                    restartNavigator()
                }
                is OmvHomeContract.OmvHomeScreenRoute.OmvHomeMoreCouponsRoute -> {
                    navigator.navigate(COUPON_SCREEN)
                }
                is OmvHomeContract.OmvHomeScreenRoute.OmvHomeCouponDetailsRoute -> {
                    navigator.navigate(COUPON_DETAILS_SCREEN, args.id)
                }
                is OmvHomeContract.OmvHomeScreenRoute.OmvHomeMoreMarketingOffersRoute -> {
                    navigator.navigate(MARKETINNG_OFFER_SCREEN)
                }
                is OmvHomeContract.OmvHomeScreenRoute.OmvHomeMarketingOfferAcceptLoginRoute -> {
                    navigator.navigate(MARKETINNG_OFFER_DETAILS_SCREEN, args.offerDetailsArguments)
                }
                is OmvHomeContract.OmvHomeScreenRoute.OmvHomeShowCardRoute -> {
                    navigator.navigate(CUSTOMER_CARD_DETAILS_SCREEN)
                }
                is OmvHomeContract.OmvHomeScreenRoute.OmvHomeMoreStampsRoute -> {
                    navigator.navigate(STAMPS_SCREEN)
                }
                is OmvHomeContract.OmvHomeScreenRoute.OmvStampDetailsRoute -> {
                    navigator.navigate(STAMP_DETAILS_SCREEN, args.trackerCode)
                }
                is OmvHomeContract.OmvHomeScreenRoute.OmvHomeTermsRoute -> {
                    navigator.navigate(WEB_COMPONENT_SCREEN, OmvWebComponentContract.WebComponentRoutes.TERMS)
                }
                is OmvHomeContract.OmvHomeScreenRoute.OmvBasketRoute -> {
                    navigator.navigate(BASKET_CHECKOUT_SCREEN)
                }
                is OmvHomeContract.OmvHomeScreenRoute.OmvRewardsRoute -> {
                    navigator.navigate(REWARD_SCREEN)
                }
                is OmvHomeContract.OmvHomeScreenRoute.OmvDonationsRoute -> {
                    navigator.navigate(DONATIONS_SCREEN)
                }
                is OmvHomeContract.OmvHomeScreenRoute.OmvRewardDetailsRoute -> {
                    // Coupon, stamp and reward routes each pass their own identifier as the
                    // navigation argument: id, trackerCode or code.
                    navigator.navigate(REWARD_DETAILS, args.code)
                }
                is OmvHomeContract.OmvHomeScreenRoute.OmvHomeTiersRoute -> {
                    navigator.navigate(TIERS_SCREEN)
                }
            }
        }
    }

    /**
     * Search and filter routes open their pickers, with the tag or the filter options. The two
     * empty branches keep the other-route and auction-route objects away from else. Anything else,
     * null included, becomes the argument of REWARD_DETAILS.
     */
    private fun navigateFromRewards(args: Serializable?) {
        when (args) {
            is SearchContract.SearchRoute -> {
                navigator.navigate(SEARCH_SCREEN, args.tag)
            }
            is FilterContract.FilterRoute -> {
                navigator.navigate(FILTER_SCREEN, args.filterOptions)
            }
            is RewardListPresenter.OtherRouteFromRewards -> {
            }
            is AuctionContract.AuctionRouteFromRewards -> {
            }
            is RewardContract.RewardDetailsRoute.RewardToBasketCheckoutRoute -> {
                navigator.navigate(BASKET_CHECKOUT_SCREEN)
            }

            else -> {
                navigator.navigate(REWARD_DETAILS, args)
            }
        }

    }

    /**
     * Only OmvProfileRoutes move on. Log-out goes to SIGN_UP and then restarts the navigator; each
     * other route pushes its screen.
     */
    private fun navigateFromProfile(args: Serializable?) {
        when (args) {
            is OmvProfileRoutes -> {
                when (args) {
                    OmvProfileLogoutRoute -> {
                        navigator.navigate(SIGN_UP)
                        restartNavigator()
                    }
                    OmvProfileEditRoute -> navigator.navigate(EDIT_PROFILE_SCREEN)
                    OmvProfileChangePasswordRoute -> navigator.navigate(CHANGE_PASSWORD_SCREEN)
                    OmvProfilePermissionRoute -> navigator.navigate(PERMISSION_SCREEN)
                    OmvProfileTiersRoute -> navigator.navigate(TIERS_SCREEN)
                }
            }
        }
    }

    /**
     * RewardMoreDetailsRoute opens REWARD_DETAILS again with new args while REWARD_DETAILS is
     * already on top. The two catalogue routes jump to the full reward or donation screen.
     */
    private fun navigateFromRewardDetails(args: Serializable?) {
        when (args) {
            is RewardContract.RewardDetailsRoute -> when (args) {
                is RewardContract.RewardDetailsRoute.RewardToBasketCheckoutRoute -> navigator.navigate(BASKET_CHECKOUT_SCREEN)
                is RewardContract.RewardDetailsRoute.RewardMoreDetailsRoute -> {
                    navigator.navigate(REWARD_DETAILS, args.rewardDetailsArgs)
                }
                is RewardContract.RewardDetailsRoute.RewardToRewardsCatalogRoute -> navigator.navigate(REWARD_SCREEN)
                is RewardContract.RewardDetailsRoute.RewardToDonationsCatalogRoute -> navigator.navigate(DONATIONS_SCREEN)
            }
        }
    }

    /**
     * Add opens an empty address form, edit passes the address id to the same form, and delete
     * passes the id to the delete screen.
     */
    private fun navigateFromAddressSelect(args: Serializable?) {
        when (args) {
            is AddressContract.AddressRoute -> when (args) {
                is AddressContract.AddressRoute.AddRoute -> navigator.navigate(ADDRESS_DETAILS_SCREEN)
                is AddressContract.AddressRoute.EditRoute -> navigator.navigate(ADDRESS_DETAILS_SCREEN, args.id)
                is AddressContract.AddressRoute.DeleteRoute -> navigator.navigate(ADDRESS_DELETE_SCREEN, args.id)
            }
        }
    }

    /**
     * Shared by the checkout, summary and confirmation screens, so any basket route works from any
     * of the three. PaymentUseSdkRoute has an empty branch and navigates nowhere.
     */
    private fun navigateFromBasket(args: Serializable?) {
        when (args) {
            is BasketContract.BasketRoute -> when (args) {
                is BasketContract.BasketRoute.BasketPromoCodeRoute -> navigator.navigate(BASKET_PROMO_CODE_SCREEN, args.oldCode)
                is BasketContract.BasketRoute.BasketCommentRoute -> navigator.navigate(BASKET_COMMENT_SCREEN, args.oldComment)
                is BasketContract.BasketRoute.BasketSummaryRoute -> navigator.navigate(BASKET_SUMMARY_SCREEN)
                is BasketContract.BasketRoute.BasketChangeAddressRoute -> navigator.navigate(ADDRESS_SELECT_SCREEN, args.isDelivery)
                is BasketContract.BasketRoute.BasketHomeRoute -> navigateDashboard()
                is BasketContract.BasketRoute.BasketCheckoutRoute -> navigator.navigate(BASKET_CHECKOUT_SCREEN)
                is BasketContract.BasketRoute.BasketRewardsRoute -> navigator.navigate(REWARD_SCREEN)
                is BasketContract.BasketRoute.BasketDonationsRoute -> navigator.navigate(DONATIONS_SCREEN)
                is BasketContract.BasketRoute.BasketRewardDetailsRoute -> navigator.navigate(REWARD_DETAILS, args.rewardDetailsArgs)
                is BasketContract.BasketRoute.PaymentUseSdkRoute -> {
                }
                is BasketContract.BasketRoute.PaymentRedirectUrlRoute -> {
                    // Opens the payment page in a Custom Tab, using the activity held at
                    // construction as context. Uri.parse does not validate, so the url string is
                    // handed on as given.
                    CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(args.url))
                }
                is BasketContract.BasketRoute.BasketConfirmationRoute -> navigator.navigate(BASKET_CONFIRMATION_SCREEN, args.confirmationArgs)
                is BasketContract.BasketRoute.TransactionPaymentDetailsRoute -> {
                    // Pops two entries in a row and pushes nothing new.
                    navigator.popBackstack()
                    navigator.popBackstack()
                }
            }
            is DashboardComponentContract.DashboardRoute -> {
                // Dashboard log-in and register routes coming from a basket screen go to
                // LOGIN_SCREEN or ENROLL_SCREEN.
                when (args) {
                    is DashboardContract.Companion.LOGIN_ROUTE -> navigator.navigate(LOGIN_SCREEN)
                    is DashboardContract.Companion.REGISTER_ROUTE -> navigator.navigate(ENROLL_SCREEN)
                }
            }
        }

    }

    /**
     * Biometric opens its own screen, while consent reuses the web component screen with the
     * CONSENT route.
     */
    private fun navigateFromPermission(args: Serializable?) {
        when (args) {
            is OmvPermissionRoutes -> {
                when (args) {
                    OmvBiometricPermissionRoute -> navigator.navigate(BIOMETRIC_PERMISSION_SCREEN)
                    OmvConsentPermissionRoute -> navigator.navigate(WEB_COMPONENT_SCREEN, OmvWebComponentContract.WebComponentRoutes.CONSENT)
                }
            }
        }
    }

    /**
     * A search route opens message search with the route's tag, and a details route opens the
     * message by id.
     */
    private fun navigateAfterMessageBoard(args: Serializable?) {
        when (args) {
            is SearchContract.SearchRoute -> navigator.navigate(MESSAGE_SEARCH_SCREEN, args.tag)
            is MessageBoardContract.MessageBoardRoute.MessageDetailsRoute -> navigator.navigate(MESSAGE_BOARD_DETAILS_SCREEN, args.id)
        }
    }

    /**
     * From search results, only a message's details can be opened; other args are ignored.
     */
    private fun navigateAfterMessageSearch(args: Serializable?) {
        when (args) {
            is MessageBoardContract.MessageBoardRoute.MessageDetailsRoute -> navigator.navigate(MESSAGE_BOARD_DETAILS_SCREEN, args.id)
        }
    }

    /**
     * The offer list hands the whole offerDetailsArguments object to the details screen.
     */
    private fun navigateFromMarketingOffers(args: Serializable?) {
        when (args) {
            is OmvOfferContract.OmvOffersRoutes.OmvMarketingOfferDetailsRoute ->
                navigator.navigate(MARKETINNG_OFFER_DETAILS_SCREEN, args.offerDetailsArguments)
        }
    }

    /**
     * Encodes the offer as one string for the log-in screen: id 42 with shouldBeAccepted true
     * gives "offer:42;true".
     */
    private fun navigateFromMarketingOfferDetails(args: Serializable?) {
        when (args) {
            is OmvOfferContract.OmvOffersRoutes.OmvMarketingOfferAcceptLoginRoute ->
                navigator.navigate(LOGIN_SCREEN, "offer:" + args.offerDetailsArguments.id + ";" + args.offerDetailsArguments.shouldBeAccepted)
        }
    }

    /**
     * Shared by the coupon list and the menu coupon screen. Other coupon routes fall into the
     * empty else, and non-coupon args are ignored.
     */
    private fun navigateFromCouponScreen(args: Serializable?) {
        when (args) {
            is OmvCouponContract.OmvCouponRoutes -> when (args) {
                is OmvCouponContract.OmvCouponRoutes.OmvCouponDetailsRoute -> navigator.navigate(COUPON_DETAILS_SCREEN, args.couponId)
                is OmvCouponContract.OmvCouponRoutes.OmvSignUpRoute -> navigator.navigate(SIGN_UP)
                else -> {}
            }
        }
    }

    /**
     * Details pass the cardId, manual add passes cardData, and scanner and customer card routes
     * push their screens without arguments.
     */
    private fun navigateFromWalletScreen(args: Serializable?) {
        when (args) {
            is OmvWalletContract.OmvWalletRoutes -> {
                when (args) {
                    is OmvWalletContract.OmvWalletRoutes.OmvWalletDetailsRoutes -> navigator.navigate(CARD_DETAILS_SCREEN, args.cardId)
                    is OmvWalletContract.OmvWalletRoutes.OmvAddCardNumberRoute -> navigator.navigate(ADD_CARD_DETAILS_SCREEN, args.cardData)
                    is OmvWalletContract.OmvWalletRoutes.OmvCardScannerRoute -> navigator.navigate(CARD_SCANNER)
                    is OmvWalletContract.OmvWalletRoutes.OmvCustomerCardDetailsRoute -> navigator.navigate(CUSTOMER_CARD_DETAILS_SCREEN)
                    else -> {}
                }
            }
        }
    }

    /**
     * Customer card details leads to a transaction's details by transactionId, or to the
     * transaction filter.
     */
    private fun navigateAfterCustomerCardDetails(args: Serializable?) {
        when (args) {
            is OmvTransactionsContract.OmvTransactionRoutes -> {
                when (args) {
                    is OmvTransactionsContract.OmvTransactionRoutes.OmvTransactionDetailsRoutes -> navigator.navigate(TRANSACTION_DETAILS_SCREEN, args.transactionId)
                    is OmvTransactionsContract.OmvTransactionRoutes.OmvTransactionFilterRoute -> navigator.navigate(TRANSACTION_FILTER_SCREEN)
                }
            }
        }
    }

    /**
     * After adding a card, the wallet route pushes WALLET rather than going back. The scanner
     * route reopens the card scanner.
     */
    private fun navigateAfterAddCardDetails(args: Serializable?) {
        when (args) {
            is OmvWalletContract.OmvWalletRoutes -> {
                when (args) {
                    is OmvWalletContract.OmvWalletRoutes.OmvWalletRoute -> navigator.navigate(WALLET)
                    is OmvWalletContract.OmvWalletRoutes.OmvCardScannerRoute -> navigator.navigate(CARD_SCANNER)
                    else -> {}
                }
            }
        }
    }

    /**
     * Stamp details receive the route's tracker.
     */
    private fun navigateAfterStamps(args: Serializable?) {
        when (args) {
            is OmvStampsContract.OmvStampsScreenRoute.OmvStampDetailsRoute -> navigator.navigate(STAMP_DETAILS_SCREEN, args.tracker)
        }
    }

    /**
     * Survey details receive the route's code.
     */
    private fun navigateAfterSurveyList(args: Serializable?) {
        when (args) {
            is OmvContentContract.OmvSurveyRoutes.OmvSurveyDetailsRoute -> navigator.navigate(SURVEY_DETAILS_SCREEN, args.code)
        }
    }

    /**
     * Inviting a member needs no argument; sent and received invitations and account details each
     * pass the route's id.
     */
    private fun navigateAfterFamily(args: Serializable?) {
        when (args) {
            is OmvHouseholdContract.OmvFamilyRoute -> {
                when (args) {
                    is OmvHouseholdContract.OmvFamilyRoute.OmvMemberRoute -> navigator.navigate(FAMILY_INVITATE_MEMBER_SCREEN)
                    is OmvHouseholdContract.OmvFamilyRoute.OmvSentInvitationDetailsRoute -> navigator.navigate(FAMILY_SENT_DETAILS_SCREEN, args.id)
                    is OmvHouseholdContract.OmvFamilyRoute.OmvReceivedInvitationDetailsRoute -> navigator.navigate(FAMILY_RECEIVED_DETAILS_SCREEN, args.id)
                    is OmvHouseholdContract.OmvFamilyRoute.OmvAccountDetailRoute -> navigator.navigate(FAMILY_MEMBER_DETAILS_SCREEN, args.id)
                    else -> {}
                }
            }
        }
    }

    /**
     * Leave opens FAMILY_MEMBER_LEAVE_SCREEN, and previousScreen pops one extra entry when backing
     * out of that screen.
     */
    private fun navigateAfterFamilyMemberDetails(args: Serializable?) {
        when (args) {
            is OmvHouseholdContract.OmvFamilyRoute -> {
                when (args) {
                    is OmvHouseholdContract.OmvFamilyRoute.OmvLeaveRoute -> navigator.navigate(FAMILY_MEMBER_LEAVE_SCREEN)
                    is OmvHouseholdContract.OmvFamilyRoute.OmvTransactionRoute -> navigator.navigate(FAMILY_MEMBER_TRANSACTIONS_SCREEN, args.id)
                    else -> {}
                }
            }
        }
    }

    /**
     * Transaction details receive the whole transaction object, not an id.
     */
    private fun navigateAfterFamilyTransactions(args: Serializable?) {
        when (args) {
            is OmvHouseholdContract.OmvFamilyRoute -> {
                when (args) {
                    is OmvHouseholdContract.OmvFamilyRoute.OmvTransactionDetailsRoute -> navigator.navigate(FAMILY_MEMBER_TRANSACTION_DETAILS_SCREEN, args.transaction)
                    is OmvHouseholdContract.OmvFamilyRoute.OmvTransactionFilterRoute -> navigator.navigate(FAMILY_MEMBER_TRANSACTION_FILTER_SCREEN)
                    else -> {}
                }
            }
        }
    }

    /**
     * The scanner moves on only with cardData for the add-card form.
     */
    private fun navigateFromCardScannerScreen(args: Serializable?) {
        when (args) {
            is OmvWalletContract.OmvWalletRoutes.OmvAddCardNumberRoute -> navigator.navigate(ADD_CARD_DETAILS_SCREEN, args.cardData)
        }
    }

    /**
     * Card details move on only to edit, passing the cardId.
     */
    private fun navigateFromCardDetails(args: Serializable?) {
        when (args) {
            is OmvWalletContract.OmvCardDetailsRoutes.OmvCardEditRoute -> navigator.navigate(EDIT_CARD_DETAILS_SCREEN, args.cardId)
        }
    }

    /**
     * Only the terms route opens the web component. Every other args value, null included, is
     * passed to CHAT_SCREEN as its argument.
     */
    private fun navigateAfterStartChat(args: Serializable?) {
        if (args is ChatContract.ChatTermsAndConditionsRoute) {
            navigator.navigate(WEB_COMPONENT_SCREEN, OmvWebComponentContract.WebComponentRoutes.TERMS)
        } else {
            navigator.navigate(CHAT_SCREEN, args)
        }
    }

    /**
     * Reset and resend routes push their forms; any other outcome counts as a finished log-in.
     * With only this screen on the stack, the menu is rebuilt and the dashboard opened; otherwise
     * the base back step returns below. toggleMenu runs here and again at the end of nextScreen.
     */
    private fun navigateAfterRefreshLogin(args: Serializable?) {
        when {
            args != null && args is RESET_PASSWORD_ROUTE -> navigator.navigate(RESET_PASSWORD_SCREEN)
            args != null && args is OmvLoginContract.OmvLoginRoutes.OmvResendVerificationRoute -> navigator.navigate(RESEND_VERIFICATION_SCREEN)
            else -> {
                if (navigator.backstackEntries() == 1) {
                    injector.instance<MenuContract.View>().refreshMenu()
                    navigateDashboard()
                } else {
                    super.previousScreen()
                }
                toggleMenu()
            }
        }
    }

    /**
     * Null args leave the user on the current screen; a good portal log-in goes home as a log-in does.
     */
    private fun navigateToWebComponentScreen(args: Serializable?) {
        // navigateAfterLogin(null) takes its else branch: the menu is refreshed and HOME_SCREEN is
        // pushed with true.
        if (args is OmvWebComponentContract.OmvWebComponentRoute.OmvHomeRoute) navigateAfterLogin(null)
        else if (args != null) {
            // Any other route pushes another web component screen with those args on top of the
            // current one.
            navigator.navigate(WEB_COMPONENT_SCREEN, args)
        }
    }

    /**
     * Uses the walkthrough route constants: log-in and register open their forms, a guest gets a
     * refreshed menu before the home screen, and other values are ignored.
     */
    private fun navigateAfterSignUp(args: Serializable?) {
        if (args is OmvWalkthroughRoute) {
            when (args) {
                LOGIN_ROUTE -> navigator.navigate(LOGIN_SCREEN)
                REGISTER_ROUTE -> navigator.navigate(ENROLL_SCREEN)
                GUEST_ROUTE -> {
                    injector.instance<MenuContract.View>().refreshMenu()
                    navigator.navigate(HOME_SCREEN)
                }
                else -> {}
            }
        }
    }

    /**
     * QA shows the web component, while feedback opens the separate FEEDBACK_FORM_SCREEN with the
     * FEEDBACK route as its argument.
     */
    private fun navigateFromContact(args: Serializable?) {
        when (args) {
            is OmvContactFormContract.OmvContactRoutes -> when (args) {
                is OmvContactFormContract.OmvContactRoutes.OmvContactQARoute -> navigator.navigate(WEB_COMPONENT_SCREEN, OmvWebComponentContract.WebComponentRoutes.QA)
                is OmvContactFormContract.OmvContactRoutes.OmvContactFeedbackRoute -> navigator.navigate(FEEDBACK_FORM_SCREEN, OmvWebComponentContract.WebComponentRoutes.FEEDBACK)
            }
        }
    }

    /**
     * Reset and resend push their forms. Any other args, null included, mean a completed log-in:
     * the menu is refreshed first, then HOME_SCREEN is pushed with true as its argument.
     */
    private fun navigateAfterLogin(args: Serializable?) {
        when {
            args != null && args is RESET_PASSWORD_ROUTE -> navigator.navigate(RESET_PASSWORD_SCREEN)
            args != null && args is OmvLoginContract.OmvLoginRoutes.OmvResendVerificationRoute -> navigator.navigate(RESEND_VERIFICATION_SCREEN)
            else -> {
                injector.instance<MenuContract.View>().refreshMenu()
                navigator.navigate(HOME_SCREEN, true)
            }
        }
    }

    /**
     * Log-in, register and log-out push their screen and restart the navigator. Partners, message
     * board and basket also call toggleMenu here. Special promo and the QR code generator rely on
     * the toggleMenu at the end of nextScreen.
     */
    private fun navigateFromMoreScreen(args: Serializable?) {
        when (args) {
            is OmvMoreContract.OmvMoreRoutes -> {
                when (args) {
                    OmvMoreContract.OmvMoreRoutes.OmvMoreLoginRoute -> {
                        navigator.navigate(LOGIN_SCREEN)
                        restartNavigator()
                    }
                    OmvMoreContract.OmvMoreRoutes.OmvMoreRegisterRoute -> {
                        navigator.navigate(ENROLL_SCREEN)
                        restartNavigator()
                    }
                    OmvMoreContract.OmvMoreRoutes.OmvMoreLogoutRoute -> {
                        navigator.navigate(SIGN_UP)
                        restartNavigator()
                    }
                    OmvMoreContract.OmvMoreRoutes.OmvPartnersRoute -> {
                        navigator.navigate(WEB_COMPONENT_SCREEN, OmvWebComponentContract.WebComponentRoutes.PARTNERS)
                        toggleMenu()
                    }
                    OmvMoreContract.OmvMoreRoutes.OmvMessageBoardRoute -> {
                        navigator.navigate(MESSAGE_BOARD_SCREEN)
                        toggleMenu()
                    }
                    OmvMoreContract.OmvMoreRoutes.OmvBasketRoute -> {
                        navigator.navigate(BASKET_CHECKOUT_SCREEN)
                        toggleMenu()
                    }
                    OmvMoreContract.OmvMoreRoutes.OmvSpecialPromoRoute -> {
                        navigator.navigate(SPECIAL_PROMO_SCREEN)
                    }
                    OmvMoreContract.OmvMoreRoutes.OmvQRCodeGeneratorRoute -> {
                        navigator.navigate(QR_CODE_GENERATOR_SCREEN)
                    }
                }
            }
        }
    }

    /**
     * Shared by both location lists, location search and the journey planner, so each route works
     * from any of them. Details use the HUAWEI_DEVICE test, search passes searchData and filter
     * passes number. The journey routes need no argument.
     */
    private fun navigateAfterLocations(args: Serializable?) {
        when (args) {
            is OmvLocationContract.OmvLocationRoutes -> {
                when (args) {
                    is OmvLocationContract.OmvLocationRoutes.OmvLocationDetailsRoute -> {
                        if (parametersUseCase.getLocalPreference("HUAWEI_DEVICE") == "true") {
                            navigator.navigate(LOCATION_HUAWEI_SCREEN_DETAILS, args.location)
                        } else {
                            navigator.navigate(LOCATION_SCREEN_DETAILS, args.location)
                        }
                    }
                    is OmvLocationContract.OmvLocationRoutes.OmvLocationSearchRoute -> navigator.navigate(LOCATION_SCREEN_SEARCH, args.searchData)
                    is OmvLocationContract.OmvLocationRoutes.OmvLocationFilterRoute -> navigator.navigate(LOCATION_SCREEN_FILTER, args.number)
                    is OmvLocationContract.OmvLocationRoutes.OmvLocationJourneyPlannerRoute -> navigator.navigate(JOURNEY_PLANNER_SCREEN)
                    is OmvLocationContract.OmvLocationRoutes.OmvLocationJourneyPlannerMapRoute -> navigator.navigate(JOURNEY_PLANNER_MAP_SCREEN)
                    is OmvLocationContract.OmvLocationRoutes.OmvLocationJourneySearchRoute -> navigator.navigate(JOURNEY_PLANNER_SEARCH_SCREEN)
                    is OmvLocationContract.OmvLocationRoutes.OmvLocationJourneyFilterRoute -> navigator.navigate(JOURNEY_PLANNER_FILTER_SCREEN)
                    else -> {}
                }
            }
        }
    }

    /**
     * Only the offer list route leaves the details screen, and it passes no argument.
     */
    private fun navigateAfterLocationDetails(args: Serializable?) {
        when (args) {
            is OmvLocationContract.OmvLocationRoutes.OmvLocationOfferListRoute -> navigator.navigate(OFFER_SCREEN)
        }
    }

    /**
     * A null or unknown route leaves the user on the enrolment form. Terms, policy, consent and
     * data protection each open the web component with the matching route, and success opens the
     * success page.
     */
    private fun navigateAfterEnrollment(args: Serializable?) {
        when (args) {
            null -> {
            }
            OmvEnrollContract.EnrollRoutes.TERMS_ROUTE -> navigator.navigate(WEB_COMPONENT_SCREEN, OmvWebComponentContract.WebComponentRoutes.TERMS)
            OmvEnrollContract.EnrollRoutes.ENROLL_SUCCESS_ROUTE -> navigator.navigate(ENROLL_SUCCESS_SCREEN)
            OmvEnrollContract.EnrollRoutes.ENROLL_PRIVACY_POLICY_ROUTE -> navigator.navigate(WEB_COMPONENT_SCREEN, OmvWebComponentContract.WebComponentRoutes.POLICY)
            OmvEnrollContract.EnrollRoutes.ENROLL_CONSENT_ROUTE -> navigator.navigate(WEB_COMPONENT_SCREEN, OmvWebComponentContract.WebComponentRoutes.CONSENT)
            OmvEnrollContract.EnrollRoutes.ENROLL_DATA_PROTECTION_ROUTE -> navigator.navigate(WEB_COMPONENT_SCREEN, OmvWebComponentContract.WebComponentRoutes.DATA_PROTECTION)
            else -> {
            }
        }
    }

    /**
     * Only the enrolment contract's LOGIN_ROUTE moves on here, not the walkthrough LOGIN_ROUTE
     * imported at the top.
     */
    private fun navigateAfterEnrollmentConfirmation(args: Serializable?) {
        when (args) {
            OmvEnrollContract.EnrollRoutes.LOGIN_ROUTE -> navigator.navigate(LOGIN_SCREEN)
        }
    }

    /**
     * Navigates to the top screen again only when it is an init screen; any other top screen is
     * left as it is.
     */
    private fun navigateAfterSplash() {
        if (INIT_SCREENS.contains(navigator.currentScreen())) {
            navigator.navigate(navigator.currentScreen())
        }
    }

    private fun navigateAfterSplash(args: Serializable?) {
        // A session, member or guest, goes home whatever args say. Otherwise the splash route
        // chooses SIGN_UP or the walkthrough, and other args do nothing.
        if (userUseCase.isLoggedIn() || userUseCase.isLoggedAsGuest()) {
            navigator.navigate(HOME_SCREEN)
        } else {
            if (args is OmvSplashScreenRoutes) {
                when (args) {
                    OmvSignUpRoute -> navigator.navigate(SIGN_UP)
                    OmvSplashWalkthroughRoute -> navigator.navigate(WALKTHROUGHT)
                    else -> {}
                }
            }
        }
    }

    /**
     * OmvSignRoute leads to SIGN_UP, while LOGIN_ROUTE and REGISTER_ROUTE skip sign-up and open
     * the log-in and enrolment forms directly.
     */
    private fun navigateFromWalkthrough(args: Serializable?) {
        if (args is OmvWalkthroughRoute) {
            when (args) {
                OmvSignRoute -> navigator.navigate(SIGN_UP)
                LOGIN_ROUTE -> navigator.navigate(LOGIN_SCREEN)
                REGISTER_ROUTE -> navigator.navigate(ENROLL_SCREEN)
                else -> {}
            }
        }
    }
}
