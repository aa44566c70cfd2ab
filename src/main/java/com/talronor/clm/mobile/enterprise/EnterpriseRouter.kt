/*
 * Turns each navigation event of the app into a move between EnterpriseScreen objects on the
 * injected Navigator. nextScreen is the main entry point. It first handles a recreated screen and
 * an empty backstack, then RouteAction and UriRoutes arguments, then dispatches on the current
 * screen to one of the private navigateFrom helpers. Each helper matches the argument's route type
 * and picks the next screen and its argument. Most paths end in toggleMenu, which shows or hides
 * the bottom menu from the current screen's menuVisible flag. getBottomMenu and previousScreen
 * build the menu rows and the back behaviour on the same navigator and login check.
 */
package com.talronor.clm.mobile.enterprise

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import com.talronor.clm.mobile.ar.AugmentedRealityActivity
import com.talronor.clm.mobile.ar.wireup.ArCallback
import com.talronor.clm.mobile.auction.AuctionContract
import com.talronor.clm.mobile.auction.presentation.AuctionsDashboardComponentController
import com.talronor.clm.mobile.enterprise.dashboard.AdDashboardComponentController
import com.talronor.clm.mobile.enterprise.dashboard.HeaderDashboardComponentController
import com.talronor.clm.mobile.enterprise.dashboard.NotificationDashboardComponentController
import com.talronor.clm.mobile.enterprise.dashboard.NotificationDashboardComponentController.Companion.BASKET_DASHBOARD_ROUTE
import com.talronor.clm.mobile.enterprise.dashboard.SettingsDashboardComponentController
import com.talronor.clm.mobileapp.communication.MessageBoardContract
import com.talronor.clm.mobileapp.communication.MessageBoardContract.MessageBoardRoute.MessageDetailsRoute
import com.talronor.clm.mobileapp.core.Architecture.CLMCallbacksHandler
import com.talronor.clm.mobileapp.core.Architecture.LocalRepository
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.DashboardContract
import com.talronor.clm.mobileapp.core.DashboardContract.Companion.REGISTER_ROUTE
import com.talronor.clm.mobileapp.core.FilterContract.FilterRoute
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.SearchContract.SearchResultRoute
import com.talronor.clm.mobileapp.core.SearchContract.SearchRoute
import com.talronor.clm.mobileapp.core.URI_COUPON_ROUTE
import com.talronor.clm.mobileapp.core.URI_FORGOT_PASSWORD_ROUTE
import com.talronor.clm.mobileapp.core.URI_LOCATION_ROUTE
import com.talronor.clm.mobileapp.core.URI_LOTTERIES_ROUTE
import com.talronor.clm.mobileapp.core.URI_OFFER_ROUTE
import com.talronor.clm.mobileapp.core.URI_REWARD_ROUTE
import com.talronor.clm.mobileapp.core.URI_SURVEY_ROUTE
import com.talronor.clm.mobileapp.core.URI_TRANSACTION_ROUTE
import com.talronor.clm.mobileapp.core.UriRoutes
import com.talronor.clm.mobileapp.core.data.model.ActionModel
import com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetailsImpl
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.domain.BaseRouter.RouteAction
import com.talronor.clm.mobileapp.core.domain.user.UserContract.UserUseCase
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract
import com.talronor.clm.mobileapp.core.presentation.dialog.StatusDialogContract.StatusDialogViewState
import com.talronor.clm.mobileapp.core.presentation.placeholderguest.PlaceHolderGuestContract.PlaceHolderGuestViewState
import com.talronor.clm.mobileapp.enrollment.EnrollRoute
import com.talronor.clm.mobileapp.enrollment.LOGIN_ROUTE
import com.talronor.clm.mobileapp.enrollment.SCANNER_ROUTE
import com.talronor.clm.mobileapp.fulfillment.FulfillmentContract.VirtualCardRoute
import com.talronor.clm.mobileapp.fulfillment.FulfillmentContract.VirtualCardRoute.RequestIdentifierRoute
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract.GAMIFICATION_DASHBOARD_ROUTE
import com.talronor.clm.mobileapp.gamification.presentation.GamificationContract.LEADERBOARD_ROUTE
import com.talronor.clm.mobileapp.household.HouseholdContract.FamilyRoute
import com.talronor.clm.mobileapp.household.HouseholdContract.FamilyRoute.AccountDetailRoute
import com.talronor.clm.mobileapp.household.HouseholdContract.FamilyRoute.LeaveRoute
import com.talronor.clm.mobileapp.household.HouseholdContract.FamilyRoute.MemberRoute
import com.talronor.clm.mobileapp.household.HouseholdContract.FamilyRoute.ReceivedInvitationDetailsRoute
import com.talronor.clm.mobileapp.household.HouseholdContract.FamilyRoute.SentInvitationDetailsRoute
import com.talronor.clm.mobileapp.household.HouseholdContract.FamilyRoute.TransactionRoute
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.LocationContract.LocationRoute.LocationDetailsRoute
import com.talronor.clm.mobileapp.location.LocationContract.LocationRoute.NavigateRoute
import com.talronor.clm.mobileapp.location.LocationContract.LocationRoute.WebBridgeRoute
import com.talronor.clm.mobileapp.login.presentation.RESET_PASSWORD_ROUTE
import com.talronor.clm.mobileapp.media.MediaContract.MediaPresenter
import com.talronor.clm.mobileapp.media.scanner.ScannerController
import com.talronor.clm.mobileapp.member.AddressContract.AddressRoute
import com.talronor.clm.mobileapp.member.AddressContract.AddressRoute.AddRoute
import com.talronor.clm.mobileapp.member.AddressContract.AddressRoute.DeleteRoute
import com.talronor.clm.mobileapp.member.AddressContract.AddressRoute.EditRoute
import com.talronor.clm.mobileapp.member.MemberContract.MyAccountRoute
import com.talronor.clm.mobileapp.member.presentation.headermoremenu.CUSTOMER_DETAILS_ROUTE
import com.talronor.clm.mobileapp.member.presentation.headermoremenu.VIRTUAL_ROUTE
import com.talronor.clm.mobileapp.ocr.OcrContract.ReceiptAddRoute
import com.talronor.clm.mobileapp.ocr.OcrContract.ReceiptDetailsRoute
import com.talronor.clm.mobileapp.offer.OfferContract.OfferDetailsRoute
import com.talronor.clm.mobileapp.offer.dashboard.OffersDashboardComponentController
import com.talronor.clm.mobileapp.offer.dashboard.OffersDashboardComponentController.Companion.OFFER_DASHBOARD_ROUTE
import com.talronor.clm.mobileapp.payments.PaymentContract.ChoosePaymentData
import com.talronor.clm.mobileapp.payments.PaymentContract.PaymentNextScreen
import com.talronor.clm.mobileapp.payments.PaymentContract.PaymentRoute
import com.talronor.clm.mobileapp.payments.PaymentContract.PaymentRoute.CardRoute
import com.talronor.clm.mobileapp.payments.PaymentContract.PaymentRoute.PaymentMethodRoute
import com.talronor.clm.mobileapp.payments.PaymentContract.PaymentRoute.PaymentMethodsRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute.BasketChangeAddressRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute.BasketChangePaymentRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute.BasketCommentRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute.BasketConfirmationRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute.BasketCouponRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute.BasketHomeRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute.BasketPromoCodeRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute.BasketRewardDetailsRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute.BasketRewardsRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute.BasketSummaryRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute.PaymentConfirmationRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute.PaymentDeclinedRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute.PaymentProcessingRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute.PaymentRedirectUrlRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute.PaymentUseSdkRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.BasketRoute.TransactionPaymentDetailsRoute
import com.talronor.clm.mobileapp.redemption.basket.BasketContract.PaymentConfirmationArgs
import com.talronor.clm.mobileapp.redemption.dashboard.LotteryDashboardComponentController
import com.talronor.clm.mobileapp.redemption.dashboard.RewardsDashboardComponentController
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardDetailsRoute
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardDetailsRoute.RewardMoreDetailsRoute
import com.talronor.clm.mobileapp.redemption.reward.RewardContract.RewardDetailsRoute.RewardToBasketCheckoutRoute
import com.talronor.clm.mobileapp.redemption.reward.presentation.RewardListPresenter
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionDetailsRoute
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionOrderRoute
import com.talronor.clm.mobileapp.transaction.TransactionContract.TransactionPaymentRoute
import com.talronor.clm.mobileapp.transaction.dashboard.TransactionDashboardComponentController
import com.talronor.clm.mobileapp.walkthrough.view.WalkthroughRoute
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.Serializable
import java.util.ArrayList
import java.util.EmptyStackException
import kotlin.jvm.internal.Ref

/**
 * Screens that previousScreen leaves to the base back step even when they are the only backstack
 * entry. From any other single-entry screen except DASHBOARD_SCREEN, back opens the dashboard
 * instead.
 */
val INIT_SCREENS = arrayOf<EnterpriseScreen>(
    EMPTY_SCREEN,
    WALKTHROUGH_SCREEN,
    SPLASH_SCREEN,
    LOGIN_SCREEN,
    ENROLL_SCREEN,
    RESET_PASSWORD_SCREEN
)

/**
 * Every collaborator comes from the one Kodein injector. Three are resolved once below. The menu
 * view, callbacks handler, media presenter, scanner controller, local repository and the activity
 * are looked up again at each use.
 */
open class EnterpriseRouter(private val injector : Kodein) : BaseRouter(injector) {

    // Resolved once at construction; every navigate, popBackstack and currentScreen call in the
    // router goes to this instance.
    private val navigator = injector.instance<Navigator<EnterpriseScreen>>()

    // The guest-or-member branches read login state from this use case, except navigateToHome,
    // which reads the stored UserLoginDetailsImpl, and logoutAndRestart, which resolves a fresh
    // UserUseCase.
    private val userUseCase = injector.instance<UserUseCase>()

    // Activity captured at construction, used for getString on dialog texts and as the context
    // that launches Custom Tabs.
    private val context = injector.instance<AppCompatActivity>()

    // Called with the argument a screen emits. The argument may be a RouteAction, a UriRoutes
    // value or a screen-specific route, and its meaning depends on which screen is current when
    // the call arrives. Example: a SearchRoute while OFFER_SCREEN is current reaches
    // navigateFromOffers, which opens SEARCH_SCREEN with the route's tag, and then toggleMenu
    // runs.
    override fun nextScreen(args: Serializable?) {
        // When screenRecreated() reports true, the argument is dropped and only the menu state is
        // refreshed.
        if (screenRecreated()) {
            toggleMenu()
            return
        } else {
            // With no backstack entries and a current screen other than EMPTY_SCREEN or AR_SCREEN,
            // the navigator re-shows that screen and the argument is ignored. Those two screens
            // are excluded so that the splash step and the AR location routes below still run. No
            // toggleMenu follows on this path.
            if (navigator.backstackEntries() == 0 && navigator.currentScreen() != EMPTY_SCREEN && navigator.currentScreen() != AR_SCREEN) {
                navigator.navigateToCurrentScreen()
                return
            }
        }
        // Route actions and URI routes are handled before the per-screen dispatch, so they apply
        // whichever screen is current. Guests are sent to LOGIN_SCREEN instead, except for
        // forgot-password links.
        when (args) {
            is RouteAction -> {
                // Guests get LOGIN_SCREEN for every route action, so a shortcut tapped while
                // logged out never reaches handleRouteAction.
                if (userUseCase.isLoggedIn())
                    handleRouteAction(args)
                else
                    navigator.navigate(LOGIN_SCREEN)
                toggleMenu()
                return
            }
            is UriRoutes -> {
                // navigateAfterUri calls toggleMenu itself, so this branch returns without the
                // shared call at the end. The guest redirect to LOGIN_SCREEN runs no toggleMenu at
                // all.
                if (userUseCase.isLoggedIn() || args is URI_FORGOT_PASSWORD_ROUTE)
                    navigateAfterUri(args)
                else
                    navigator.navigate(LOGIN_SCREEN)
                return
            }
        }
        // Per-screen dispatch: the current screen picks the handler and the handler reads args.
        // Screens that are not listed fall to else and only get the menu refresh below.
        when (navigator.currentScreen()) {
            WALKTHROUGH_SCREEN -> navigateFromWalkthrough(args)
            EMPTY_SCREEN -> {
                // The splash step is posted to the main looper with an uptime of -1, a time
                // already past. It therefore runs on the main thread after this call returns,
                // ahead of messages already queued. The toggleMenu below runs first, while
                // EMPTY_SCREEN is still current.
                Handler(Looper.getMainLooper()).postAtTime(
                    { navigateAfterSplash() },
                    -1
                )
            }
            RESET_PASSWORD_SCREEN -> navigateAfterPasswordReset()
            LOGIN_SCREEN -> navigateAfterLogin(args)
            REFRESH_LOGIN_SCREEN -> navigateAfterRefreshLogin(args)
            SPLASH_SCREEN -> navigateAfterSplash()
            OFFER_SCREEN -> navigateFromOffers(args)
            OFFER_DETAILS_SCREEN -> navigateFromOfferDetails(args)
            // The lottery list, enter-code and registered screens pass args on unchanged, and the
            // chain ends on DASHBOARD_SCREEN.
            LOTTERY_SCREEN -> navigator.navigate(LOTTERY_DETAILS_SCREEN, args)


            // Members move on to code entry. For guests the args are read as more-menu routes, so
            // a login or register link opens LOGIN_SCREEN or ENROLL_SCREEN and anything else does
            // nothing.
            LOTTERY_DETAILS_SCREEN -> {
                if (userUseCase.isLoggedIn())
                    navigator.navigate(LOTTERY_ENTER_CODE_SCREEN, args)
                else
                    navigateFromMoreMenu(args)
            }


            LOTTERY_ENTER_CODE_SCREEN -> navigator.navigate(LOTTERY_REGISTERED_SCREEN, args)
            LOTTERY_REGISTERED_SCREEN -> navigator.navigate(DASHBOARD_SCREEN, args)
            TRANSACTION_SCREEN -> navigateFromTransaction(args)
            TRANSACTION_DETAILS_SCREEN -> navigateFromTransactionDetails(args)
            // Order details share the transaction-details handling, including its fallback that
            // treats any unmatched argument as an order to open.
            TRANSACTION_DETAILS_ORDER_SCREEN -> navigateFromTransactionDetails(args)
            ENROLL_SCREEN -> navigateFromEnroll(args)
            // The checkout, summary, confirmation, payment-creation, processing and status-dialog
            // screens all share navigateFromBasket, so a BasketRoute works from any of them.
            BASKET_CHECKOUT_SCREEN -> navigateFromBasket(args)
            BASKET_SUMMARY_SCREEN -> navigateFromBasket(args)
            BASKET_CONFIRMATION_SCREEN -> navigateFromBasket(args)
            CREATE_PAYMENT_SCREEN -> navigateFromBasket(args)
            CUSTOMER_DETAILS_SCREEN -> navigateFromCustomerDetails(args)
            REWARD_SCREEN -> navigateFromRewards(args)
            // Auction list, auction and bid screens pass args straight on: list to auction,
            // auction to bid, bid to confirmation.
            AUCTION_SCREEN -> navigator.navigate(AUCTION_BID_SCREEN, args)
            AUCTION_BID_SCREEN -> navigator.navigate(AUCTION_CONFIRMATION_SCREEN, args)
            AUCTION_CONFIRMATION_SCREEN -> navigateFromAuctionConfirmation(args)
            // The reward list and the survey list forward the raw argument as the argument of the
            // details or survey screen.
            REWARD_LIST_SCREEN -> navigator.navigate(REWARD_DETAILS, args)
            REWARD_DETAILS -> navigateFromRewardDetails(args)
            SURVEY_LIST_SCREEN -> navigator.navigate(SURVEY_SCREEN, args)
            AUCTION_LIST_SCREEN -> navigator.navigate(AUCTION_SCREEN, args)
            MORE_MENU_SCREEN -> navigateFromMoreMenu(args)
            // The partner screen ignores its argument and always opens the offers list.
            PARTNER_SCREEN -> navigator.navigate(OFFER_SCREEN)
            CONFIRMATION_RESET_PASSWORD_SCREEN -> navigator.navigate(WALKTHROUGH_SCREEN)
            ADDRESS_SELECT_SCREEN -> navigateFromAddressSelect(args)
            LOCATION_DETAILS_SCREEN -> navigateFromLocationDetails(args)
            LOCATION_SCREEN -> navigateFromLocations(args)
            // The menu variant of locations differs from LOCATION_SCREEN only in sending
            // LocationDetailsRoute to CLICK_AND_COLLECT instead of LOCATION_DETAILS_SCREEN.
            LOCATION_SCREEN_MENU -> navigateFromLocationsMenu(args)
            DASHBOARD_SCREEN -> navigateFromDashboard(args)
            SEARCH_SCREEN -> navigateFromSearch(args)
            SEARCH_RESULT_SCREEN -> navigateFromSearch(args)
            VIRTUAL_CARD_SCREEN -> navigateFromVirtualCards(args)
            MESSAGE_BOARD_SCREEN -> navigateFromMessageBoard(args)
            CHOOSE_PAYMENT_METHOD_SCREEN -> navigateFromChoosePaymentMethod(args)
            CHOOSE_PAYMENT_METHOD_DECLINE_SCREEN -> navigateFromChoosePaymentMethod(args)
            FAMILY_LIST_SCREEN -> navigateFromFamily(args)
            FAMILY_MEMBER_DETAILS_SCREEN -> navigateFromFamily(args)
            STATUS_DIALOG_SCREEN -> navigateFromStatusDialog(args)
            // AR uses the location routing and returns before toggleMenu, so the menu stays as it
            // was while AR_SCREEN is current.
            AR_SCREEN -> {
                navigateFromLocations(args)
                return
            }
            PAYMENT_LIST_SCREEN -> navigateFromPaymentList(args)
            // The guest placeholder screen reads args as more-menu routes, which is how its login
            // and register links resolve.
            PLACEHOLDER_GUEST_SCREEN -> navigateFromMoreMenu(args)
            PROCESSING_PAYMENT_SCREEN -> navigateFromBasket(args)
            GAMIFICATION_MENU_SCREEN -> navigateFromGamificationMenu(args)
            CLICK_AND_COLLECT -> navigateFromClickAndCollect(args)
            else -> Unit
        }
        // Runs after every branch of the screen dispatch except AR_SCREEN, so the menu follows the
        // screen just opened, or the unchanged current screen when nothing matched.
        toggleMenu()
    }

    // Decides home by login state on a later main-loop turn. Members get the dashboard, with the
    // menu shown by navigateDashboard, and guests get the walkthrough. Posting with the past
    // uptime of -1 also moves the work onto the main thread when this is called from another
    // thread. No toggleMenu runs here.
    override fun routeToHomeScreen() {
        Handler(Looper.getMainLooper()).postAtTime(
            {
                if (userUseCase.isLoggedIn())
                    navigateDashboard()
                else
                    navigator.navigate(WALKTHROUGH_SCREEN)
            },
            -1
        )
    }

    // Refresh login is a separate screen from LOGIN_SCREEN. Its completion goes through
    // navigateAfterRefreshLogin, and back from it restarts the navigator on the walkthrough.
    override fun routeToLoginScreen() {
        navigator.navigate(REFRESH_LOGIN_SCREEN)
        toggleMenu()
    }

    // Opens OTP and then sets menu visibility from that screen's menuVisible flag.
    override fun routeToOtpScreen() {
        navigator.navigate(OTP_SCREEN)
        toggleMenu()
    }

    // Builds the menu anew on each call. The bottom row is fixed. The more list is chosen by
    // isLoggedIn at call time, so a login or logout changes the more list only once this is called
    // again.
    override fun getBottomMenu(): MenuContract.ClmMenu {
        // Bottom positions run home, rewards, offers, locations, more. The locations item, and
        // ACTION_LOCATIONS in handleRouteAction, call setActive(3), matching the fourth entry.
        // toggleMenu's empty-stack case calls setActive(0), matching home. Bottom items do not
        // call toggleMenu themselves.
        return MenuContract.ClmMenu(
            menuPositions = arrayOf(
                MenuContract.MenuPosition(
                    text = R.string.labels_cma_core_menu_home,
                    onItemClicked = { navigateDashboard() },
                    image = R.drawable.ic_menu_home
                ),
                MenuContract.MenuPosition(
                    text = R.string.labels_cma_redemption_rewards_title,
                    onItemClicked = { navigator.navigate(REWARD_SCREEN) },
                    image = R.drawable.ic_menu_rewards
                ),
                MenuContract.MenuPosition(
                    text = R.string.labels_cma_offer_title,
                    onItemClicked = { navigator.navigate(OFFER_SCREEN) },
                    image = R.drawable.ic_menu_offers
                ),
                MenuContract.MenuPosition(
                    text = R.string.labels_cma_location_menu_title,
                    onItemClicked = {
                        injector.instance<MenuContract.View>().setActive(3)
                        navigator.navigate(LOCATION_SCREEN)
                    },
                    image = R.drawable.ic_menu_locations
                ),
                MenuContract.MenuPosition(
                    text = R.string.labels_cma_core_menu_more,
                    onItemClicked = { navigator.navigate(MORE_MENU_SCREEN) },
                    image = R.drawable.ic_menu_more
                )
            ),
            moreMenuPositions = ArrayList<MenuContract.MenuPosition>().apply {
                // Members get eleven rows that open member screens directly. Each row navigates
                // and then calls toggleMenu, except the augmented-reality row.
                if (userUseCase.isLoggedIn()) {
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_member_title,
                            onItemClicked = {
                                navigator.navigate(CUSTOMER_DETAILS_SCREEN)
                                toggleMenu()
                            }
                        )
                    )
                    // The tag is handed to MenuPosition with the row. Message board and basket are
                    // the only member rows that carry one.
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_communication_menu_messageBoard,
                            onItemClicked = {
                                navigator.navigate(MESSAGE_BOARD_SCREEN)
                                toggleMenu()
                            },
                            tag = MessageBoardContract.MESSAGE_BOARD_TAG
                        )
                    )
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_redemption_basket_title,
                            onItemClicked = {
                                navigator.navigate(BASKET_CHECKOUT_SCREEN)
                                toggleMenu()
                            },
                            tag = BasketContract.BASKET_TAG
                        )
                    )
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_transaction_title,
                            onItemClicked = {
                                navigator.navigate(TRANSACTION_SCREEN)
                                toggleMenu()
                            },
                        )
                    )
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_redemption_lotteries_title,
                            onItemClicked = {
                                navigator.navigate(LOTTERY_SCREEN)
                                toggleMenu()
                            },
                        )
                    )
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_content_survey_title,
                            onItemClicked = {
                                navigator.navigate(SURVEY_LIST_SCREEN)
                                toggleMenu()
                            }
                        )
                    )
                    // The scanner row starts a scan through navigateToScanner instead of pushing a
                    // screen.
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_media_title,
                            onItemClicked = {
                                navigateToScanner()
                                toggleMenu()
                            },
                        )
                    )
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_click_and_collect_title,
                            onItemClicked = {
                                navigator.navigate(LOCATION_SCREEN_MENU)
                                toggleMenu()
                            },
                        )
                    )
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_payments_title,
                            onItemClicked = {
                                navigator.navigate(PAYMENT_LIST_SCREEN)
                                toggleMenu()
                            },
                        )
                    )
                    // Pushes AR_SCREEN and then launches AugmentedRealityActivity through the
                    // navigator. Before the launch, a LocationDetailsObserver is added to the
                    // activity lifecycle with an empty Ref, and an ArCallback is stored into that
                    // Ref and registered with CLMCallbacksHandler. addObserver replays events up
                    // to the current state at once, and the observer's onStart then sees stopped
                    // still false, so the Ref is not read before it is filled. The observer calls
                    // the callback only after the activity has stopped and started again.
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_ar_title,
                            onItemClicked = {
                                navigator.navigate(AR_SCREEN)
                                val activity = injector.instance<AppCompatActivity>()
                                var clmCallbackRef = Ref.ObjectRef<ArCallback?>()
                                activity.lifecycle.addObserver(LocationDetailsObserver(activity, clmCallbackRef))
                                clmCallbackRef.element = ArCallback(activity)
                                injector.instance<CLMCallbacksHandler>()
                                    .addCallback(clmCallbackRef.element!!)
                                navigator.startActivity(
                                    AugmentedRealityActivity::class.java,
                                    null,
                                    43247
                                )
                            },
                        )
                    )
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_household_menu,
                            onItemClicked = {
                                navigator.navigate(FAMILY_LIST_SCREEN)
                                toggleMenu()
                            }
                        )
                    )
                } else {
                    // Guests get eight rows. Member-only features open PLACEHOLDER_GUEST_SCREEN
                    // with a view state naming the feature, its register prompt and an image. That
                    // screen's args are later read as more-menu routes.
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_member_title,
                            onItemClicked = {
                                navigator.navigate(
                                    PLACEHOLDER_GUEST_SCREEN,
                                    PlaceHolderGuestViewState(
                                        title = R.string.labels_cma_member_title,
                                        description = R.string.labels_cma_member_register_guest,
                                        imageRes = R.drawable.my_profile
                                    )
                                )
                                toggleMenu()
                            }
                        )
                    )
                    // The virtual card opens for guests too. Its screen sends non-card routes
                    // through the more-menu routing.
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_fulfillment_virtualCard_title,
                            onItemClicked = {
                                navigator.navigate(VIRTUAL_CARD_SCREEN)
                                toggleMenu()
                            }
                        )
                    )
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_communication_menu_messageBoard,
                            onItemClicked = {
                                navigator.navigate(
                                    PLACEHOLDER_GUEST_SCREEN,
                                    PlaceHolderGuestViewState(
                                        title = R.string.labels_cma_communication_menu_messageBoard,
                                        description = R.string.labels_cma_offer_register_guest,
                                        imageRes = R.drawable.empty_state_messages
                                    )
                                )
                                toggleMenu()
                            }
                        )
                    )
                    // Basket opens directly for guests as well, with the same tag as the member
                    // row.
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_redemption_basket_title,
                            onItemClicked = {
                                navigator.navigate(BASKET_CHECKOUT_SCREEN)
                                toggleMenu()
                            },
                            tag = BasketContract.BASKET_TAG
                        )
                    )
                    // Same placeholder state built by position, with null in the second position.
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_transaction_title,
                            onItemClicked = {
                                navigator.navigate(
                                    PLACEHOLDER_GUEST_SCREEN,
                                    PlaceHolderGuestViewState(
                                        R.string.labels_cma_transaction_title,
                                        null,
                                        R.string.labels_cma_offer_register_guest,
                                        R.drawable.empty_state_transactions
                                    )
                                )
                                toggleMenu()
                            },
                        )
                    )
                    // The lottery list opens for guests too. From its details screen, guests are
                    // sent through the more-menu routing instead of to code entry.
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_redemption_lotteries_title,
                            onItemClicked = {
                                navigator.navigate(LOTTERY_SCREEN)
                                toggleMenu()
                            },
                        )
                    )
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_content_survey_title,
                            onItemClicked = {
                                navigator.navigate(
                                    PLACEHOLDER_GUEST_SCREEN,
                                    PlaceHolderGuestViewState(
                                        R.string.labels_cma_content_survey_title,
                                        null,
                                        R.string.labels_cma_content_guest_description,
                                        R.drawable.empty_state_surveys
                                    )
                                )
                                toggleMenu()
                            },
                        )
                    )
                    add(
                        MenuContract.MenuPosition(
                            text = R.string.labels_cma_media_title,
                            onItemClicked = {
                                navigateToScanner()
                                toggleMenu()
                            },
                        )
                    )
                }
            }.toTypedArray()
        )
    }

    // Back handling. The first two cases replace the base step entirely. The last two add work and
    // then fall through to super.previousScreen and toggleMenu.
    override fun previousScreen() {
        when {
            // Back from refresh login puts the walkthrough up and restarts the navigator, without
            // the base step or a menu refresh.
            navigator.currentScreen() is REFRESH_LOGIN_SCREEN -> {
                navigator.navigate(WALKTHROUGH_SCREEN)
                navigator.restart()
                return
            }
            // A single remaining entry that is neither an init screen nor the dashboard sends back
            // to the dashboard. Example: with one entry and OFFER_SCREEN current, DASHBOARD_SCREEN
            // opens. With one entry and LOGIN_SCREEN current, the base step runs instead.
            navigator.backstackEntries() == 1 && navigator.currentScreen() !in INIT_SCREENS && navigator.currentScreen() != DASHBOARD_SCREEN -> {
                navigateDashboard()
                return
            }
            // The leaving-member screen pops one entry here, and the base step then goes back
            // again.
            navigator.currentScreen() is FAMILY_LEAVE_MEMBER_SCREEN -> {
                navigator.popBackstack()
            }
            // The decline chooser calls backToManyScreen(3) before the base step runs.
            navigator.currentScreen() is CHOOSE_PAYMENT_METHOD_DECLINE_SCREEN -> {
                backToManyScreen(3)
            }
        }
        super.previousScreen()
        toggleMenu()
    }

    // Syncs the bottom menu with the navigator. currentScreen() throws EmptyStackException when
    // nothing is on the stack. That case shows the menu, opens the dashboard, marks index 0 (home)
    // active and stops. Otherwise the menu is shown when the current screen's menuVisible is true
    // and hidden when it is false. A current screen that is not an EnterpriseScreen leaves the
    // menu as it is.
    private fun toggleMenu() {
        try {
            navigator.currentScreen()
        } catch (exception: EmptyStackException) {
            injector.instance<MenuContract.View>().show()
            navigateDashboard()
            injector.instance<MenuContract.View>().setActive(0)
            return
        }
        if (navigator.currentScreen() is EnterpriseScreen)
            if (navigator.currentScreen().menuVisible)
                injector.instance<MenuContract.View>().show()
            else
                injector.instance<MenuContract.View>().hide()
    }

    // Maps a RouteAction's action string to a screen; unknown strings navigate nowhere. Where args
    // are turned into a Long, they must be a String of digits, and other values make the cast or
    // toLong throw. Example: ACTION_TRANSACTION_DETAILS with args "42" opens
    // TRANSACTION_DETAILS_SCREEN with 42L.
    private fun handleRouteAction(routeAction: RouteAction) {
        when (routeAction.action) {
            ActionModel.ACTION_OFFERS -> navigator.navigate(OFFER_SCREEN)
            ActionModel.ACTION_REWARDS -> navigator.navigate(REWARD_SCREEN)
            ActionModel.ACTION_TRANSACTIONS -> navigator.navigate(TRANSACTION_SCREEN)
            ActionModel.ACTION_TRANSACTION_DETAILS -> navigator.navigate(
                TRANSACTION_DETAILS_SCREEN,
                (routeAction.args as String).toLong()
            )
            ActionModel.ACTION_HOUSEHOLD -> navigator.navigate(FAMILY_LIST_SCREEN)
            ActionModel.ACTION_REWARD_DETAILS -> navigator.navigate(
                REWARD_DETAILS,
                routeAction.args
            )
            ActionModel.ACTION_LOCATIONS -> {
                injector.instance<MenuContract.View>().setActive(3)
                navigator.navigate(LOCATION_SCREEN)
            }
            ActionModel.ACTION_LOCATION_DETAILS -> navigator.navigate(
                LOCATION_DETAILS_SCREEN,
                (routeAction.args as String).toLong()
            )
            // OFFER_DETAILS_SCREEN takes a Pair. Coupon details put the raw args in the second
            // slot with null first. Offer details below put a parsed Long first and null second.
            // BasketCouponRoute and AD_DASHBOARD_ROUTE use the same slots.
            ActionModel.ACTION_COUPON_DETAILS -> navigator.navigate(
                OFFER_DETAILS_SCREEN,
                Pair(
                    null,
                    routeAction.args
                )
            )
            ActionModel.ACTION_SURVEY -> navigator.navigate(SURVEY_LIST_SCREEN)
            ActionModel.ACTION_SURVEY_DETAILS -> navigator.navigate(
                SURVEY_SCREEN,
                routeAction.args
            )
            ActionModel.ACTION_OFFER_DETAILS -> navigator.navigate(
                OFFER_DETAILS_SCREEN,
                Pair(
                    (routeAction.args as String).toLong(),
                    null
                )
            )
            ActionModel.ACTION_NAVIGATE -> navigator.navigate(
                LOCATION_NAVIGATE,
                (routeAction.args as String).toLong()
            )
            ActionModel.ACTION_PAYMENT_METHODS -> navigator.navigate(PAYMENT_LIST_SCREEN)
            ActionModel.ACTION_LOTTERIES -> navigator.navigate(LOTTERY_SCREEN)
            ActionModel.MESSAGE_DETAILS_ACTION -> navigator.navigate(
                MESSAGE_DETAILS_SCREEN,
                (routeAction.args as String).toLong()
            )
            ActionModel.ACTION_MEMBER -> navigator.navigate(CUSTOMER_DETAILS_SCREEN)
            ActionModel.ACTION_BASKET -> navigator.navigate(BASKET_CHECKOUT_SCREEN)
            "SHORTCUT_COUPONS" -> {
                // These shortcut strings match the action strings EnterpriseShortcutsData gives
                // its shortcuts. The shared screen object's backstackOption is set to WITHOUT for
                // this one navigate and then set to WITH, so later navigations to the same screen
                // use WITH again.
                COUPON_SCREEN.backstackOption = Navigator.BackstackOption.WITHOUT
                navigator.navigate(COUPON_SCREEN)
                COUPON_SCREEN.backstackOption = Navigator.BackstackOption.WITH
            }
            "SHORTCUT_TRANSACTIONS" -> {
                TRANSACTION_SCREEN.backstackOption = Navigator.BackstackOption.WITHOUT
                navigator.navigate(TRANSACTION_SCREEN)
                TRANSACTION_SCREEN.backstackOption = Navigator.BackstackOption.WITH
            }
            "SHORTCUT_VIRTUAL_CARD" -> {
                VIRTUAL_CARD_SCREEN.backstackOption = Navigator.BackstackOption.WITHOUT
                navigator.navigate(VIRTUAL_CARD_SCREEN)
                VIRTUAL_CARD_SCREEN.backstackOption = Navigator.BackstackOption.WITH
            }
        }
    }

    // Opens the list screen for each deep-link route. Coupon and offer links both open
    // OFFER_SCREEN. Unmatched UriRoutes move nowhere, and toggleMenu runs at the end in every
    // case.
    private fun navigateAfterUri(args: Serializable?) {
        when (args) {
            is URI_FORGOT_PASSWORD_ROUTE -> {
                // A forgot-password link logs out a signed-in user first and then opens
                // CHANGE_PASSWORD with the link's token. nextScreen lets this route through for
                // guests too.
                if (userUseCase.isLoggedIn()) {
                    logout()
                }
                navigator.navigate(CHANGE_PASSWORD, args.token)
            }
            is URI_REWARD_ROUTE -> {
                navigator.navigate(REWARD_SCREEN)
            }
            is URI_COUPON_ROUTE -> {
                navigator.navigate(OFFER_SCREEN)
            }
            is URI_OFFER_ROUTE -> {
                navigator.navigate(OFFER_SCREEN)
            }
            is URI_LOTTERIES_ROUTE -> {
                navigator.navigate(LOTTERY_SCREEN)
            }
            is URI_TRANSACTION_ROUTE -> {
                navigator.navigate(TRANSACTION_SCREEN)
            }
            is URI_SURVEY_ROUTE -> {
                navigator.navigate(SURVEY_LIST_SCREEN)
            }
            is URI_LOCATION_ROUTE -> {
                navigator.navigate(LOCATION_SCREEN)
            }
        }
        toggleMenu()
    }

    // Shared by SPLASH_SCREEN and the posted EMPTY_SCREEN step: members go to the dashboard,
    // guests to the walkthrough.
    private fun navigateAfterSplash() {
        if (userUseCase.isLoggedIn()) {
            navigateDashboard()
            return
        } else {
            navigator.navigate(WALKTHROUGH_SCREEN)
            return
        }
    }

    // LOGIN, GUEST and HOME routes are matched by equality. REGISTER_ROUTE is matched by type,
    // since it carries the registration form JSON passed to ENROLL_SCREEN. Guest and home both
    // open the dashboard, and any other argument does nothing.
    private fun navigateFromWalkthrough(args: Serializable?) {
        when (args) {
            is WalkthroughRoute -> {
                when (args) {
                    WalkthroughRoute.LOGIN_ROUTE -> {
                        navigator.navigate(LOGIN_SCREEN)
                        return
                    }
                    is WalkthroughRoute.REGISTER_ROUTE -> {
                        navigator.navigate(ENROLL_SCREEN, args.registrationFormJson)
                        return
                    }
                    WalkthroughRoute.GUEST_ROUTE -> {
                        navigateDashboard()
                        return
                    }
                    WalkthroughRoute.HOME_ROUTE -> {
                        navigateDashboard()
                        return
                    }
                }
            }
        }
    }

    // Add opens address details with no argument. Edit passes the address id to the same screen,
    // and delete passes it to the delete screen. Other args do nothing.
    private fun navigateFromAddressSelect(args: Serializable?) {
        when (args) {
            is AddressRoute -> {
                when (args) {
                    is AddRoute -> {
                        navigator.navigate(ADDRESS_DETAILS_SCREEN)
                        return
                    }
                    is EditRoute -> {
                        navigator.navigate(ADDRESS_DETAILS_SCREEN, args.id)
                        return
                    }
                    is DeleteRoute -> {
                        navigator.navigate(ADDRESS_DELETE_SCREEN, args.id)
                        return
                    }
                }
            }
        }
    }

    // Used by LOCATION_SCREEN and AR_SCREEN. Each route opens one screen with its id, tag or
    // filter options. Unmatched args, null included, do nothing.
    private fun navigateFromLocations(args: Serializable?) {
        when (args) {
            is SearchRoute -> {
                navigator.navigate(SEARCH_SCREEN, args.tag)
                return
            }
            is NavigateRoute -> {
                navigator.navigate(LOCATION_NAVIGATE, args.id)
                return
            }
            is WebBridgeRoute -> {
                navigator.navigate(CLICK_AND_COLLECT, args.id)
                return
            }
            is LocationDetailsRoute -> {
                navigator.navigate(LOCATION_DETAILS_SCREEN, args.id)
                return
            }
            is FilterRoute -> {
                navigator.navigate(FILTER_SCREEN, args.filterOptions)
                return
            }
        }
    }

    private fun navigateFromLocationsMenu(args: Serializable?) {
        when (args) {
            is SearchRoute -> {
                navigator.navigate(SEARCH_SCREEN, args.tag)
                return
            }
            is NavigateRoute -> {
                navigator.navigate(LOCATION_NAVIGATE, args.id)
                return
            }
            is WebBridgeRoute -> {
                navigator.navigate(CLICK_AND_COLLECT, args.id)
                return
            }
            is LocationDetailsRoute -> {
                // In the menu variant, location details lead to CLICK_AND_COLLECT with the
                // location id, the same target as WebBridgeRoute.
                navigator.navigate(CLICK_AND_COLLECT, args.id)
                return
            }
            is FilterRoute -> {
                navigator.navigate(FILTER_SCREEN, args.filterOptions)
                return
            }
        }
    }

    // The offer route's value goes straight to OFFER_DETAILS_SCREEN, not wrapped in a Pair.
    private fun navigateFromLocationDetails(args: Serializable?) {
        when (args) {
            is LocationContract.LocationRoute.OfferRoute -> {
                navigator.navigate(OFFER_DETAILS_SCREEN, args.offer)
                return
            }
            is NavigateRoute -> {
                navigator.navigate(LOCATION_NAVIGATE, args.id)
                return
            }
        }
    }

    // Search, filter and the two auction routes are matched first. Everything else, null included,
    // becomes the reward-details argument. Example: an argument matching none of the routes opens
    // REWARD_DETAILS with that same value.
    private fun navigateFromRewards(args: Serializable?) {
        when (args) {
            is SearchRoute -> {
                navigator.navigate(SEARCH_SCREEN, args.tag)
                return
            }
            is FilterRoute -> {
                navigator.navigate(FILTER_SCREEN, args.filterOptions)
                return
            }
            is RewardListPresenter.OtherRouteFromRewards -> {
                // Both auction route types open AUCTION_SCREEN with their id.
                navigator.navigate(AUCTION_SCREEN, args.id)
                return
            }
            is AuctionContract.AuctionRouteFromRewards -> {
                navigator.navigate(AUCTION_SCREEN, args.id)
                return
            }
            else -> {
                navigator.navigate(REWARD_DETAILS, args)
                return
            }
        }
    }

    // Only RewardDetailsRoute subtypes move. Checkout opens the basket without args, and more
    // details reopens REWARD_DETAILS with the new args.
    private fun navigateFromRewardDetails(args: Serializable?) {
        when (args) {
            is RewardDetailsRoute -> {
                when (args) {
                    is RewardToBasketCheckoutRoute -> {
                        navigator.navigate(BASKET_CHECKOUT_SCREEN)
                        return
                    }
                    is RewardMoreDetailsRoute -> {
                        navigator.navigate(REWARD_DETAILS, args.rewardDetailsArgs)
                        return
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Positive opens the auction again by id. closeAction goes to the rewards list. Other args
     * cause no navigation.
     */
    private fun navigateFromAuctionConfirmation(args: Serializable?) {
        when(args) {
            is AuctionContract.AuctionBidConfirmation -> {
                // The dialog runs on STATUS_DIALOG_SCREEN, whose nextScreen calls go to
                // navigateFromBasket. Its buttons call the navigator directly through these
                // lambdas instead.
                navigator.navigate(
                    STATUS_DIALOG_SCREEN, StatusDialogViewState(
                        title = context.getString(R.string.labels_cma_auction_confirmation_success_title),
                        subTitle = context.getString(R.string.labels_cma_auction_confirmation_success_subtitle),
                        description = context.getString(R.string.labels_cma_auction_confirmation_success_subtitle),
                        imageRes = R.drawable.gratulations_2,
                        status = StatusDialogContract.DialogStatus.INFO,
                        firstButtonText = R.string.labels_cma_auction_confirmation_success_button,
                        firstAction = { navigator.navigate(AUCTION_SCREEN, args.id) },
                        closeAction = { navigator.navigate(REWARD_SCREEN)
                        }
                    )
                )
            }
        }
    }

    // Entry point for every basket and payment screen and for status dialogs. Only BasketRoute
    // subtypes are acted on. Anything else, null included, does nothing, though nextScreen still
    // refreshes the menu.
    private fun navigateFromBasket(args: Serializable?) {
        when (args) {
            is BasketRoute -> {
                when (args) {
                    is BasketPromoCodeRoute -> {
                        // The promo code and comment screens receive the previous value from the
                        // route.
                        navigator.navigate(BASKET_PROMO_CODE_SCREEN, args.oldCode)
                        return
                    }
                    is BasketCommentRoute -> {
                        navigator.navigate(BASKET_COMMENT_SCREEN, args.oldComment)
                        return
                    }
                    is BasketSummaryRoute -> {
                        navigator.navigate(BASKET_SUMMARY_SCREEN)
                        return
                    }
                    is BasketChangeAddressRoute -> {
                        // The address picker gets the route's isDelivery flag here. From account
                        // details it is opened with no argument.
                        navigator.navigate(ADDRESS_SELECT_SCREEN, args.isDelivery)
                        return
                    }
                    is BasketHomeRoute -> {
                        // This is the close target of the payment dialogs below, which call
                        // nextScreen(BasketHomeRoute) while a basket-routed screen is current.
                        navigateDashboard()
                        return
                    }
                    is BasketRewardsRoute -> {
                        navigator.navigate(REWARD_SCREEN)
                        return
                    }
                    is BasketRewardDetailsRoute -> {
                        navigator.navigate(REWARD_DETAILS, args.rewardDetailsArgs)
                        return
                    }
                    is BasketChangePaymentRoute -> {
                        // No transaction is known on this route, so the ids and amount are zero.
                        // The callback value is PaymentNextScreen.BASKET, unlike the TRANSACTION
                        // value used from transaction details. Back from the plain chooser returns to the summary.
                        navigator.navigate(CHOOSE_PAYMENT_METHOD_SCREEN, ChoosePaymentData(0L, "", 0L, false, PaymentNextScreen.BASKET))
                        return
                    }
                    is PaymentConfirmationRoute -> {
                        // Payment confirmation args go to CREATE_PAYMENT_SCREEN, which is itself
                        // routed back to this method.
                        navigator.navigate(CREATE_PAYMENT_SCREEN, args.confirmationArgs)
                        return
                    }
                    is PaymentProcessingRoute -> {
                        // While PROCESSING_PAYMENT_SCREEN is current, its close button calls
                        // nextScreen(BasketHomeRoute). That screen dispatches back to this method,
                        // so the dashboard opens. The confirmation args travel along as
                        // otherArguments.
                        navigator.navigate(PROCESSING_PAYMENT_SCREEN, StatusDialogViewState(
                            title = context.getString(R.string.labels_cma_payments_waiting_payment),
                            description = context.getString(R.string.labels_cma_payments_waiting_payment_description),
                            imageRes = R.drawable.processing_waiting,
                            firstButtonText = R.string.labels_cma_core_action_close,
                            firstAction = { nextScreen(BasketHomeRoute) },
                            otherArguments = args.confirmationArgs
                        ))
                        return
                    }
                    is PaymentDeclinedRoute -> {
                        // Close and closeAction both go through nextScreen. STATUS_DIALOG_SCREEN
                        // forwards to navigateFromBasket, and BasketHomeRoute opens the dashboard.
                        // Try again opens the decline chooser with this payment's ids; back from
                        // it uses backToManyScreen(3).
                        navigator.navigate(
                            STATUS_DIALOG_SCREEN, StatusDialogViewState(
                                title = context.getString(R.string.labels_cma_payments_error),
                                subTitle = context.getString(R.string.labels_cma_payments_error_transaction),
                                description = context.getString(R.string.labels_cma_payments_error_cardDeclined),
                                imageRes = R.drawable.placeholder_payment_error,
                                status = StatusDialogContract.DialogStatus.ERROR,
                                firstButtonText = R.string.labels_cma_core_action_close,
                                secondButtonText = R.string.labels_cma_core_action_try_again,
                                firstAction = { nextScreen(BasketHomeRoute) },
                                secondAction = {
                                    navigator.navigate(CHOOSE_PAYMENT_METHOD_DECLINE_SCREEN, ChoosePaymentData(transactionId = args.confirmationArgs.transactionId,
                                        paymentId = args.confirmationArgs.paymentId,
                                        amount = args.confirmationArgs.amount,
                                        isCreatePayment = args.confirmationArgs.isPaymentMustCreate,
                                        nextScreen = PaymentNextScreen.BASKET))
                                },
                                closeAction = { nextScreen(BasketHomeRoute) },
                                otherArguments = args.confirmationArgs
                            )
                        )
                        return
                    }
                    is PaymentUseSdkRoute -> {
                        // The SDK route opens no screen here.
                        return
                    }
                    is PaymentRedirectUrlRoute -> {
                        // Opens the URL in a Custom Tab on the captured activity. The navigator
                        // and its backstack are untouched.
                        CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(args.url))
                        return
                    }
                    is BasketCouponRoute -> {
                        // The coupon id goes in the second Pair slot, as for
                        // ACTION_COUPON_DETAILS.
                        navigator.navigate(OFFER_DETAILS_SCREEN, Pair(null, args.couponId))
                        return
                    }
                    is BasketConfirmationRoute -> {
                        navigator.navigate(BASKET_CONFIRMATION_SCREEN, args.confirmationArgs)
                        return
                    }
                    is TransactionPaymentDetailsRoute -> {
                        // Goes back two entries and opens nothing new.
                        navigator.popBackstack()
                        navigator.popBackstack()
                    }
                }
            }
        }
    }

    // Status dialogs share the basket routing, so the decline dialog's close path and
    // BasketHomeRoute resolve there.
    private fun navigateFromStatusDialog(args: Serializable?) {
        navigateFromBasket(args)
    }

    // Account routes are matched by equality. Edit routes open EDIT_CUSTOMER_SCREEN with the route
    // itself as argument, so one screen serves every field. Any argument that is not a
    // MyAccountRoute, null included, is also passed to EDIT_CUSTOMER_SCREEN.
    private fun navigateFromCustomerDetails(args: Serializable?) {
        when(args) {
            is MyAccountRoute -> {
                when(args) {
                    MyAccountRoute.ADD_ADDRESS_ROUTE -> {
                        navigator.navigate(ADDRESS_SELECT_SCREEN)
                    }
                    MyAccountRoute.SETTINGS_ROUTE -> {
                        navigator.navigate(SETTINGS_SCREEN)
                    }
                    MyAccountRoute.CHANGE_PASSWORD_ROUTE -> {
                        navigator.navigate(CHANGE_PASSWORD)
                    }
                    MyAccountRoute.CHOOSE_PICTURE_ROUTE -> {
                        // Picture choice opens the media picker with a new
                        // EnterpriseRouterCropperListener and no crop shape. Receipts, by
                        // contrast, ask for RECTANGLE.
                        injector.instance<MediaPresenter>().chooseOrTakePhoto(EnterpriseRouterCropperListener())
                    }
                    MyAccountRoute.CHANGE_EMAIL_ROUTE -> {
                        navigator.navigate(EDIT_CUSTOMER_SCREEN, MyAccountRoute.CHANGE_EMAIL_ROUTE)
                    }
                    MyAccountRoute.USERNAME_ROUTE -> {
                        navigator.navigate(EDIT_CUSTOMER_SCREEN, MyAccountRoute.USERNAME_ROUTE)
                    }
                    MyAccountRoute.FULLNAME_ROUTE -> {
                        navigator.navigate(EDIT_CUSTOMER_SCREEN, MyAccountRoute.FULLNAME_ROUTE)
                    }
                    MyAccountRoute.GENDER_ROUTE -> {
                        navigator.navigate(EDIT_CUSTOMER_SCREEN, MyAccountRoute.GENDER_ROUTE)
                    }
                    MyAccountRoute.BIRTHDAY_ROUTE -> {
                        navigator.navigate(EDIT_CUSTOMER_SCREEN, MyAccountRoute.BIRTHDAY_ROUTE)
                    }
                    MyAccountRoute.PHONE_NUMBER_ROUTE -> {
                        navigator.navigate(EDIT_CUSTOMER_SCREEN, MyAccountRoute.PHONE_NUMBER_ROUTE)
                    }
                    MyAccountRoute.SALUTION_TYPE_ROUTE -> {
                        navigator.navigate(EDIT_CUSTOMER_SCREEN, MyAccountRoute.SALUTION_TYPE_ROUTE)
                    }
                    MyAccountRoute.REQUEST_IDENTIFIER_ROUTE -> {
                        // Request identifier gets the route as its argument. The virtual-card path
                        // opens the same screen with none.
                        navigator.navigate(REQUEST_IDENTIFIER_SCREEN, MyAccountRoute.REQUEST_IDENTIFIER_ROUTE)
                    }
                    // Logout goes through logoutAndRestart.
                    MyAccountRoute.LOGOUT_ROUTE -> {
                        logoutAndRestart()
                    }
                }
            }
            else -> {
                navigator.navigate(EDIT_CUSTOMER_SCREEN, args)
            }
        }
    }



    private fun navigateAfterPasswordReset() {
        navigator.navigate(CONFIRMATION_RESET_PASSWORD_SCREEN)
    }

    // Shared by guest-facing screens: more menu, lottery details for guests, the placeholder,
    // offers and virtual card. Virtual, customer-details and login routes match by equality and
    // register by type. Other args do nothing.
    private fun navigateFromMoreMenu(args: Serializable?) {
        when (args) {
            VIRTUAL_ROUTE -> {
                navigator.navigate(VIRTUAL_CARD_SCREEN)
            }
            CUSTOMER_DETAILS_ROUTE -> {
                navigator.navigate(CUSTOMER_DETAILS_SCREEN)
            }
            DashboardContract.Companion.LOGIN_ROUTE -> {
                navigator.navigate(LOGIN_SCREEN)
            }
            is REGISTER_ROUTE -> {
                navigator.navigate(ENROLL_SCREEN)
            }
        }
    }

    /**
     * A guest's log-in and register links on the sample card go through the more-menu routing, as
     * the guest rows that lead here do.
     */
    private fun navigateFromVirtualCards(args: Serializable?) {
        // A RequestIdentifierRoute opens the request screen without arguments. Other
        // VirtualCardRoute subtypes do nothing.
        when (args) {
            is VirtualCardRoute -> {
                when (args) {
                    is RequestIdentifierRoute -> navigator.navigate(REQUEST_IDENTIFIER_SCREEN)
                }
            }
            else -> navigateFromMoreMenu(args)
        }
    }

    // Transaction list routes. ReceiptAddRoute starts the photo picker with a RECTANGLE crop shape
    // and opens no screen. Unmatched args do nothing.
    private fun navigateFromTransaction(args: Serializable?) {
        when (args) {
            is TransactionDetailsRoute -> {
                navigator.navigate(TRANSACTION_DETAILS_SCREEN, args.id)
                return
            }
            is TransactionOrderRoute -> {
                navigator.navigate(TRANSACTION_DETAILS_ORDER_SCREEN, args.id)
                return
            }
            is SearchRoute -> {
                navigator.navigate(SEARCH_SCREEN, args.tag)
                return
            }
            is FilterRoute -> {
                navigator.navigate(FILTER_SCREEN, args.filterOptions)
                return
            }
            is ReceiptDetailsRoute -> {
                navigator.navigate(RECEIPT_DETAILS_SCREEN, args.id)
                return
            }
            is ReceiptAddRoute -> {
                injector.instance<MediaPresenter>().chooseOrTakePhoto(EnterpriseRouterCropperListener(), CropImageView.CropShape.RECTANGLE)
                return
            }
        }
    }

    // Used by both transaction detail screens. TransactionPaymentRoute opens the payment chooser
    // with PaymentNextScreen.TRANSACTION, unlike BASKET from the basket route. Any other argument,
    // null included, is sent to TRANSACTION_DETAILS_ORDER_SCREEN as is.
    private fun navigateFromTransactionDetails(args: Serializable?) {
        when (args) {
            is TransactionDetailsRoute -> {
                navigator.navigate(TRANSACTION_DETAILS_SCREEN, args.id)
                return
            }
            is TransactionOrderRoute -> {
                navigator.navigate(TRANSACTION_DETAILS_ORDER_SCREEN, args.id)
                return
            }
            is TransactionPaymentRoute -> {
                navigator.navigate(CHOOSE_PAYMENT_METHOD_SCREEN, ChoosePaymentData(transactionId = args.transactionId, paymentId = args.paymentId, amount = args.amount,
                    isCreatePayment = args.isCreatePayment, nextScreen = PaymentNextScreen.TRANSACTION))
                return
            }
            else -> {
                navigator.navigate(TRANSACTION_DETAILS_ORDER_SCREEN, args)
                return
            }
        }
    }

    // Enrollment's LOGIN_ROUTE goes through navigateToHome's stored login check, and SCANNER_ROUTE
    // starts a scan. Other args do nothing.
    private fun navigateFromEnroll(args: Serializable?) {
        if (args != null && args is EnrollRoute) {
            when (args) {
                LOGIN_ROUTE -> navigateToHome()
                SCANNER_ROUTE -> navigateToScanner()
            }
        }
    }

    // Reads login state from the stored UserLoginDetailsImpl instead of the use case. A record
    // with loggedIn true opens the dashboard. No record, or loggedIn false, opens LOGIN_SCREEN.
    private fun navigateToHome() {
        injector.instance<LocalRepository>().get(UserLoginDetailsImpl::class.java)?.let {
            if (it.loggedIn) {
                navigateDashboard()
                return
            }
        }
        navigator.navigate(LOGIN_SCREEN)
    }

    // Registers the scanner controller with the callbacks handler before starting the scan. The
    // scan gets a listener holding the activity's fragment manager, this router and the
    // controller. addCallback runs on every call.
    private fun navigateToScanner() {
        val scannerController = injector.instance<ScannerController>()
        injector.instance<CLMCallbacksHandler>().addCallback(scannerController)
        scannerController.initiateScan(
            EnterpriseRouterScannerListener(
                injector.instance<AppCompatActivity>().supportFragmentManager,
                this,
                scannerController
            )
        )
    }

    // After login, a RESET_PASSWORD_ROUTE opens the reset screen. Any other argument, null
    // included, opens the dashboard.
    private fun navigateAfterLogin(args: Serializable?) {
        if (args != null && args is RESET_PASSWORD_ROUTE)
            navigator.navigate(RESET_PASSWORD_SCREEN)
        else navigateDashboard()
    }

    // Same reset check as navigateAfterLogin. Otherwise a single backstack entry opens the
    // dashboard, and anything deeper goes back through super.previousScreen. That call skips this
    // class's previousScreen and its walkthrough restart for REFRESH_LOGIN_SCREEN. toggleMenu runs
    // here and again at the end of nextScreen.
    private fun navigateAfterRefreshLogin(args: Serializable?) {
        if (args != null && args is RESET_PASSWORD_ROUTE)
            navigator.navigate(RESET_PASSWORD_SCREEN)
        else {
            when {
                navigator.backstackEntries() == 1 -> {
                    navigateDashboard()
                }
                else -> super.previousScreen()
            }

            toggleMenu()
        }
    }

    // Shows the menu before pushing the dashboard, so the menu is visible even on paths that call
    // no toggleMenu, such as routeToHomeScreen.
    private fun navigateDashboard() {
        injector.instance<MenuContract.View>().show()
        navigator.navigate(DASHBOARD_SCREEN)
    }

    // Dashboard components emit DashboardRoute subtypes, matched by type. Each opens one screen,
    // passing the route's id or args where it has them. The offer route passes the raw id, while
    // the ad route wraps it as Pair(id, null). Args that are not a DashboardRoute do nothing.
    private fun navigateFromDashboard(args: Serializable?) {
        when (args) {
            is DashboardComponentContract.DashboardRoute -> {
                when (args) {
                    is SettingsDashboardComponentController.Companion.SETTINGS_DASHBOARD_ROUTE -> {
                        navigator.navigate(CUSTOMER_DETAILS_SCREEN)
                        return
                    }
                    is HeaderDashboardComponentController.Companion.VIRTUAL_CARD_DASHBOARD_ROUTE -> {
                        navigator.navigate(VIRTUAL_CARD_SCREEN)
                        return
                    }
                    is HeaderDashboardComponentController.Companion.PROFILE_DASHBOARD_ROUTE -> {
                        navigator.navigate(CUSTOMER_DETAILS_SCREEN)
                        return
                    }
                    is OffersDashboardComponentController.Companion.OFFER_DASHBOARD_ROUTE -> {
                        navigator.navigate(OFFER_DETAILS_SCREEN, args.id)
                        return
                    }
                    is OffersDashboardComponentController.Companion.OFFERS_DASHBOARD_ROUTE -> {
                        navigator.navigate(OFFER_SCREEN)
                        return
                    }
                    is TransactionDashboardComponentController.Companion.TRANSACTIONS_DASHBOARD_ROUTE -> {
                        navigator.navigate(TRANSACTION_SCREEN)
                        return
                    }
                    is RewardsDashboardComponentController.Companion.REWARD_DASHBOARD_ROUTE -> {
                        navigator.navigate(REWARD_DETAILS, args.rewardDetailsArgs)
                        return
                    }
                    is NotificationDashboardComponentController.Companion.REWARDS_DASHBOARD_ROUTE -> {
                        navigator.navigate(REWARD_SCREEN)
                        return
                    }
                    is LotteryDashboardComponentController.Companion.LOTTERY_DASHBOARD_ROUTE -> {
                        navigator.navigate(LOTTERY_DETAILS_SCREEN, args.id)
                        return
                    }
                    is AuctionsDashboardComponentController.Companion.AUCTIONS_DASHBOARD_ROUTE -> {
                        navigator.navigate(AUCTION_LIST_SCREEN)
                        return
                    }
                    is AuctionsDashboardComponentController.Companion.AUCTION_DASHBOARD_ROUTE -> {
                        navigator.navigate(AUCTION_SCREEN, args.id)
                        return
                    }
                    is AdDashboardComponentController.Companion.AD_DASHBOARD_ROUTE -> {
                        navigator.navigate(OFFER_DETAILS_SCREEN, Pair(args.id, null))
                        return
                    }
                    is BASKET_DASHBOARD_ROUTE -> {
                        navigator.navigate(BASKET_CHECKOUT_SCREEN)
                        return
                    }
                    is DashboardContract.Companion.LOGIN_ROUTE -> {
                        navigator.navigate(LOGIN_SCREEN)
                        return
                    }
                    is REGISTER_ROUTE -> {
                        navigator.navigate(ENROLL_SCREEN)
                        return
                    }
                    is GAMIFICATION_DASHBOARD_ROUTE -> {
                        navigator.navigate(BADGES_NAVIGATION_SCREEN)
                        return
                    }
                }
            }
        }
    }

    // OfferDetailsRoute is checked before the when, and search and filter follow. Every other
    // argument goes to the more-menu routing, which covers guest login and register links.
    private fun navigateFromOffers(args: Serializable?) {
        if (args is OfferDetailsRoute) {
            navigator.navigate(OFFER_DETAILS_SCREEN, args.offerCouponId)
            return
        } else when (args) {
            is SearchRoute -> {
                navigator.navigate(SEARCH_SCREEN,args.tag)
                return
            }
            is FilterRoute -> {
                navigator.navigate(FILTER_SCREEN,args.filterOptions)
                return
            }
            else -> navigateFromMoreMenu(args)
        }
    }

    // From offer details, only an OFFER_DASHBOARD_ROUTE moves on, opening another details screen
    // with its raw id.
    private fun navigateFromOfferDetails(args: Serializable?) {
        when (args) {
            is OFFER_DASHBOARD_ROUTE -> {
                navigator.navigate(OFFER_DETAILS_SCREEN, args.id)
                return
            }
        }
    }

    // Serves both search screens. A SearchRoute reopens SEARCH_SCREEN with its tag. Result routes
    // open the matching details screen with their id or args.
    private fun navigateFromSearch(args: Serializable?) {
        when(args) {
            is SearchRoute -> {
                navigator.navigate(SEARCH_SCREEN, args.tag)
                return
            }
            is SearchResultRoute -> {
                navigator.navigate(SEARCH_RESULT_SCREEN, args.searchQuery)
                return
            }
            is RewardMoreDetailsRoute -> {
                navigator.navigate(REWARD_DETAILS, args.rewardDetailsArgs)
                return
            }
            is TransactionDetailsRoute -> {
                navigator.navigate(TRANSACTION_DETAILS_SCREEN, args.id)
                return
            }
            is OfferDetailsRoute -> {
                navigator.navigate(OFFER_DETAILS_SCREEN, args.offerCouponId)
                return
            }
            is MessageDetailsRoute -> {
                navigator.navigate(MESSAGE_DETAILS_SCREEN, args.id)
                return
            }
            is LocationDetailsRoute -> {
                navigator.navigate(LOCATION_DETAILS_SCREEN, args.id)
                return
            }
            is ReceiptDetailsRoute -> {
                navigator.navigate(RECEIPT_DETAILS_SCREEN, args.id)
                return
            }
        }
    }

    // The message board opens search by tag or one message by id. Other args do nothing.
    private fun navigateFromMessageBoard(args: Serializable?) {
        when(args) {
            is SearchRoute -> {
                navigator.navigate(SEARCH_SCREEN, args.tag)
                return
            }
            is MessageDetailsRoute -> {
                navigator.navigate(MESSAGE_DETAILS_SCREEN, args.id)
                return
            }
        }
    }

    // A card route opens card details by id. PaymentMethodRoute opens the add-method list with its
    // tagProvider, as the payment chooser does.
    private fun navigateFromPaymentList(args: Serializable?) {
        when(args) {
            is CardRoute -> navigator.navigate(PAYMENT_CARD_DETAILS_SCREEN, args.id)
            is PaymentMethodRoute -> navigator.navigate(ADD_PAYMENT_METHOD_LIST_SCREEN, args.tagProvider)
        }
    }

    // Both chooser screens use this. Waiting progress shows PROCESSING_PAYMENT_SCREEN with
    // confirmation args built from the payment args, null first and true last. Its close button
    // calls nextScreen(BasketHomeRoute), which that screen routes through navigateFromBasket to
    // the dashboard.
    private fun navigateFromChoosePaymentMethod(args: Serializable?) {
        when(args) {
            is PaymentMethodRoute -> navigator.navigate(ADD_PAYMENT_METHOD_LIST_SCREEN, args.tagProvider)
            is PaymentRoute.WaitingProgressRoute -> {
                navigator.navigate(
                    PROCESSING_PAYMENT_SCREEN, StatusDialogViewState(
                    title = context.getString(R.string.labels_cma_payments_waiting_payment),
                    description = context.getString(R.string.labels_cma_payments_waiting_payment_description),
                    imageRes = R.drawable.processing_waiting,
                    firstButtonText = R.string.labels_cma_core_action_close,
                    firstAction = { nextScreen(BasketHomeRoute) },
                    otherArguments = PaymentConfirmationArgs(
                        null,
                        args.paymentArgs.transactionId,
                        args.paymentArgs.amount,
                        args.paymentArgs.isPaymentMustCreate,
                        args.paymentArgs.paymentId,
                        true
                    )
                )
                )
            }
        }
    }

    // From the gamification menu, the dashboard route opens badges and the leaderboard route opens
    // the leaderboard.
    private fun navigateFromGamificationMenu(args: Serializable?) {
        when(args) {
            is GAMIFICATION_DASHBOARD_ROUTE -> navigator.navigate(BADGES_NAVIGATION_SCREEN)
            is LEADERBOARD_ROUTE -> navigator.navigate(LEADERBOARD_SCREEN)
        }
    }

    // Click and collect can open location details by id or the payment list. Other args do
    // nothing.
    private fun navigateFromClickAndCollect(args: Serializable?) {
        when(args) {
            is LocationDetailsRoute -> {
                navigator.navigate(LOCATION_DETAILS_SCREEN, args.id)
                return
            }
            is PaymentMethodsRoute -> {
                navigator.navigate(PAYMENT_LIST_SCREEN)
                return
            }
        }
    }

    // Family routes open one screen each with the route's id, and invite opens without one.
    // TransactionRoute opens TRANSACTION_SCREEN with the id as argument. Back from
    // FAMILY_LEAVE_MEMBER_SCREEN pops an extra entry in previousScreen.
    private fun navigateFromFamily(args: Serializable?) {
        when(args) {
            is FamilyRoute -> {
                when(args) {
                    is AccountDetailRoute -> navigator.navigate(FAMILY_MEMBER_DETAILS_SCREEN, args.id)
                    is ReceivedInvitationDetailsRoute -> navigator.navigate(FAMILY_RECEIVED_INVITATION_DETAILS_SCREEN, args.id)
                    is LeaveRoute -> navigator.navigate(FAMILY_LEAVE_MEMBER_SCREEN, args.id)
                    is SentInvitationDetailsRoute -> navigator.navigate(FAMILY_SENT_INVITATION_DETAILS_SCREEN, args.id)
                    is TransactionRoute -> navigator.navigate(TRANSACTION_SCREEN, args.id)
                    is MemberRoute -> navigator.navigate(FAMILY_INVITE_MEMBER_SCREEN)
                    else -> Unit
                }
            }
        }
    }

    // Logs out through a fresh UserUseCase, restarts the navigator and then calls
    // uiDestroyed(false), in that order.
    private fun logoutAndRestart() {
        injector.instance<UserUseCase>().logout()
        navigator.restart()
        uiDestroyed(false)
    }
}
