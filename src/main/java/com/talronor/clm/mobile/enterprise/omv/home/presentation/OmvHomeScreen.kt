/*
 * Renders the home screen of a loyalty app as a custom CoordinatorLayout that a presenter drives
 * through render(state). Each render hides the compact toolbar and reads the login state from the
 * user use case to pick a logged-in or guest header. It then picks one of four nearest-station
 * states from GPS, permission and track result. Last, it builds the main CLMListView from
 * navigation data, adding placeholders for missing component types. Renderable objects call back
 * into the internal render*List and render*Item methods to bind each section and row, and click
 * listeners forward to the presenter. inject must run before render, because presenter,
 * imageRenderer and flavor are lateinit and render reads them.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.enterprise.omv.balance.data.model.OmvBalanceDataContract.OmvBalance
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.coupon.data.model.OmvCouponDataContract.OmvCoupon
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationTrackResult
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract.OmvLocation
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract.OmvOffer
import com.talronor.clm.mobile.enterprise.omv.stamps.data.model.OmvStampDataContract
import com.talronor.clm.mobile.enterprise.omv.util.ClickableSpanUtils
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobile.enterprise.omv.util.OmvDateUtils
import com.talronor.clm.mobile.enterprise.omv.util.SpacingItemDecoration
import com.talronor.clm.mobile.enterprise.omv.util.component.OmvProgressTracker
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import java.util.Locale

/**
 * Implements the home view contract and listens to app bar offsets, so the compact toolbar appears
 * only near the collapsed position. JvmOverloads generates the overloads that inflation from XML
 * needs, including the (Context, AttributeSet) form.
 */
open class OmvHomeScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CoordinatorLayout(context, attrs, defStyle), OmvHomeContract.OmvHomeView,
    AppBarLayout.OnOffsetChangedListener {

    companion object {
        /**
         * Navigation point built from the screen_home_omv layout resource; the ids looked up
         * throughout this class are resolved against the inflated view tree.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_home_omv)
    }

    /**
     * Assigned in inject. Any render, click handler or dialog callback that reads it before inject
     * throws, because the property is lateinit.
     */
    override lateinit var presenter: OmvHomeContract.OmvHomePresenter
    /**
     * Refreshed from userUseCase at the start of each render. renderMainList reads this field
     * instead of asking the use case again, so the assignment in render must come before that
     * call.
     */
    private var isLogged: Boolean = false

    /**
     * Bound to the fragment in inject; the item binders use it to load coupon, stamp and offer
     * images, each with a placeholder drawable.
     */
    internal lateinit var imageRenderer: ImageRenderer

    internal lateinit var resourcesResolver: CLMResourcesResolver

    /**
     * Built lazily by the first showTermsDialog call and kept afterwards. Later calls show the
     * same instance, and hideTermsDialog only hides it, so no second dialog is stacked.
     */
    private var termsAlertDialog: AlertDialog? = null
    /**
     * Location state last chosen by renderLocationState, using the numbering in that method's
     * comment. Both gradientLayoutPadding and renderMainListPadding read it. When permission is
     * granted but the track result is null, renderLocation does not set it, so the previous
     * render's value carries over. Starts at 1.
     */
    private var currentStationViewState = 1

    /**
     * Build flavor read from OmvBuildConfig in inject. String comparisons against it switch the
     * header text, the points source, the image sources and the stamp text language.
     */
    private lateinit var flavor: String

    /**
     * Resolved at construction from the context's injector, unlike the lateinit fields that wait
     * for inject.
     */
    private val userUseCase: UserContract.UserUseCase = injector(context).instance()

    /**
     * Shows the menu with entry 0 active, registers the app bar offset listener, and declares the
     * main list's view types. All six type numbers map to the same view_home_list_item layout, so
     * rows of every type inflate one layout and differ only in how the renderable binds them.
     */
    override fun init() {
        super.init()
        injector(context).instance<MenuContract.View>().show()
        injector(context).instance<MenuContract.View>().setActive(0)
        initAppBarListener()
        findViewById<CLMListView>(R.id.homeComponentsList).setViewTypes(listOf(
            Architecture.CLMListView.ViewType(
                3,
                R.layout.view_home_list_item
            ),
            Architecture.CLMListView.ViewType(
                4,
                R.layout.view_home_list_item
            ),
            Architecture.CLMListView.ViewType(
                0,
                R.layout.view_home_list_item
            ),
            Architecture.CLMListView.ViewType(
                5,
                R.layout.view_home_list_item
            ),
            Architecture.CLMListView.ViewType(
                1,
                R.layout.view_home_list_item
            ),
            Architecture.CLMListView.ViewType(
                2,
                R.layout.view_home_list_item
            )
            ))

        // Turns off the overscroll effect on the list's inner RecyclerView.
        findViewById<CLMListView>(R.id.homeComponentsList).recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * The presenter is resolved with this view and the fragment passed together as a Pair
     * argument, and the image renderer is bound to the fragment. Both must be set before the first
     * render.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = injector(context).with<Pair<OmvHomeContract.OmvHomeView, androidx.fragment.app.Fragment>>(this to fragment).instance()
        imageRenderer = injector(context).with(fragment).instance()
        resourcesResolver = injector(context).instance()
        flavor = injector(context).instance<OmvBuildConfig>().flavor
    }

    /**
     * Runs on every state change, and the order of calls matters. isLogged is updated before
     * renderHeader and renderMainList read it. renderLocation sets currentStationViewState before
     * renderMainListPadding reads it.
     */
    override fun render(state: OmvHomeContract.OmvHomeViewState) {
        // Resets the toolbar to its default state and hides it together with the right icon.
        // onOffsetChanged shows both again once the app bar is scrolled close to collapse.
        with(findViewById<View>(R.id.screen_home_toolbar) as CLMToolbar) {
            setState(ToolbarContract.State.DEFAULT)
            visibility = View.GONE
        }
        findViewById<CLMTintableImageView>(R.id.custom_icon_right).visibility = View.GONE

        isLogged = userUseCase.isLoggedIn()

        renderHeader(isLogged, state)
        renderLocation(
            findViewById<ConstraintLayout>(R.id.screen_home_root_layout),
            state.locationTrackResult,
            state.locationPermissionGranted,
            state.userLocation
        )
        renderMainList(state)
        renderMainListPadding(findViewById<CLMListView>(R.id.homeComponentsList), state.couponsList, state.offers)
    }

    /**
     * Toggles between the logged-in and guest header containers, then fills the visible one. Both
     * fill methods look up their labels and buttons inside the app bar layout.
     */
    private fun renderHeader(isLogged: Boolean, state: OmvHomeContract.OmvHomeViewState) {
        if (isLogged) {
            findViewById<ConstraintLayout>(R.id.home_logged_in_user).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.home_guest_user_view).visibility = View.GONE

            renderCustomerName(findViewById<AppBarLayout>(R.id.screen_home_app_bar_layout), state, state.balances)
        } else {
            findViewById<ConstraintLayout>(R.id.home_logged_in_user).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.home_guest_user_view).visibility = View.VISIBLE

            renderGuestHeader(findViewById<AppBarLayout>(R.id.screen_home_app_bar_layout))
        }

    }

    /**
     * For omvAt, the title uses the name format string with no arguments, and the points come from
     * the first balance marked as main. Other flavors put salutName, or else firstName, into the
     * format and take mainPointsBalance from the state.
     */
    private fun renderCustomerName(
        view: View,
        state: OmvHomeContract.OmvHomeViewState,
        balances: List<OmvBalance>
    ) {
        if (flavor == "omvAt") {
            view.findViewById<CLMLabel>(R.id.home_title_label).text =
                context.getString(R.string.home_customer_name_format)
        } else {
            with(state) {
                // salutName wins over firstName. When both are null or empty, neither branch
                // writes the label, so it keeps the text it had before.
                if (!salutName.isNullOrEmpty()) {
                    view.findViewById<CLMLabel>(R.id.home_title_label).text =
                        context.getString(R.string.home_customer_name_format, salutName)
                } else if (!firstName.isNullOrEmpty()) {
                    view.findViewById<CLMLabel>(R.id.home_title_label).text =
                    context.getString(R.string.home_customer_name_format, firstName)
                }
            }
        }

        // Example for omvAt: balances [A(main=false, 50), B(main=true, 1200)] give 1200. With no
        // main balance, points is null and the label shows the formatted 0.
        val points = if (flavor == "omvAt") balances.firstOrNull { it.mainBalance }?.points else state.mainPointsBalance
        view.findViewById<CLMLabel>(R.id.home_points_label).visibility = View.VISIBLE
        // Formats the points through ClmTextUtils with the fixed arguments shown; a null value is
        // replaced by 0L first.
        view.findViewById<CLMLabel>(R.id.home_points_label).text =
            context.getString(
                R.string.home_customer_points,
                ClmTextUtils.getNumberFormattedString(points ?: 0L, "", ',', ' ', "", "", true, 0, true)
            )

        // Assigned on every render; setOnClickListener replaces the previous listener instead of
        // adding another.
        view.findViewById<CLMButton>(R.id.home_user_show_card_button).setOnClickListener {
            presenter.goToMyCardScreen()
        }
    }

    /**
     * Guest header: a fixed title plus login and register buttons that forward to the presenter's
     * navigation methods.
     */
    private fun renderGuestHeader(view: View) {
        view.findViewById<CLMLabel>(R.id.home_title_label).text =
            context.getString(R.string.home_title_label)

        view.findViewById<CLMButton>(R.id.home_guest_user_view_login_button).setOnClickListener {
            presenter.goToLoginScreen()
        }

        view.findViewById<CLMButton>(R.id.home_guest_user_view_register_button).setOnClickListener {
            presenter.goToRegisterScreen()
        }

    }

    /**
     * Called once from init, so this screen receives every app bar offset change from then on.
     */
    private fun initAppBarListener() {
        findViewById<AppBarLayout>(R.id.screen_home_app_bar_layout).addOnOffsetChangedListener(this)
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and falls to -totalScrollRange when
     * it is collapsed. Their sum is therefore the distance in pixels left before collapse.
     * Example: a range of 600 and an offset of -500 leave 100, which is at most 110, so the
     * toolbar and icon become visible. An offset of -400 leaves 200, which hides them.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The lookup only gates the update. The appBarLayout parameter is then dereferenced with
        // !!, so a null argument would throw.
        if (findViewById<AppBarLayout>(R.id.screen_home_app_bar_layout) != null) {
            val approachingToTop =
                appBarLayout!!.totalScrollRange.toFloat() + verticalOffset <= 110f
            if (approachingToTop) {
                findViewById<CLMToolbar>(R.id.screen_home_toolbar).visibility = View.VISIBLE
                findViewById<CLMTintableImageView>(R.id.custom_icon_right).visibility = View.VISIBLE
            } else {
                findViewById<CLMToolbar>(R.id.screen_home_toolbar).visibility = View.GONE
                findViewById<CLMTintableImageView>(R.id.custom_icon_right).visibility = View.GONE
            }
        }
    }

    /**
     * Picks the location state. GPS being off takes priority over everything else. With
     * permission, the track result decides between a found station and no station. Without
     * permission, the permission prompt is used. The GPS-off and no-permission cases pass a fresh
     * OmvLocationTrackResult(null, 0), because no station data applies to them.
     */
    private fun renderLocation(
        view: View,
        stationTrackResult: OmvLocationTrackResult?,
        locationPermissionGranted: Boolean,
        lastUserLocation: Location?
    ) {
        if (!presenter.isGpsEnabled()) {
            renderLocationState(
                view,
                OmvLocationTrackResult(null, 0),
                3,
                lastUserLocation
            )
        } else if (locationPermissionGranted) {
            // If permission is granted but stationTrackResult is null, nothing here runs. The
            // station views, currentStationViewState and the gradient padding all keep their
            // previous values.
            stationTrackResult?.run {
                this@run.location?.run {
                    renderLocationState(view, stationTrackResult, 0, lastUserLocation)
                } ?: run {
                    renderLocationState(view, stationTrackResult, 1, lastUserLocation)
                }
            }
        } else {
            renderLocationState(
                view,
                OmvLocationTrackResult(null, 0),
                2,
                lastUserLocation
            )
        }
    }

    private fun renderLocationState(
        view: View,
        stationTrackResult: OmvLocationTrackResult,
        state: Int,
        lastUserLocation: Location?
    ) {

        // Stored first, because gradientLayoutPadding at the end of this method and
        // renderMainListPadding later in render both read it.
        currentStationViewState = state
        val location = stationTrackResult.location

        // 0: station found, 1: no station, 2: no location permission, 3: GPS disabled
        when (currentStationViewState) {
            0 -> {
                showLocationItem(view)
                renderLocationItem(view, location, lastUserLocation)
            }
            1 -> {
                hideLocationItem(view)
            }
            // State 3 and the else branch show the same permission item and button but route the
            // click to different presenter actions. The else branch covers state 2 and any other
            // value.
            3 -> {
                showGeolocationPermissionItem(view)
                view.findViewById<View>(R.id.home_turn_on_permission)
                    .findViewById<CLMButton>(R.id.item_location_turn_on_permission_button).setOnClickListener {
                        presenter.onGpsOffClicked()
                    }
            }
            else -> {
                showGeolocationPermissionItem(view)
                view.findViewById<View>(R.id.home_turn_on_permission)
                    .findViewById<CLMButton>(R.id.item_location_turn_on_permission_button).setOnClickListener {
                        presenter.onGeolocationPermissionClicked()
                    }
            }
        }

        gradientLayoutPadding(view)
    }

    /**
     * The three show/hide helpers each set the same three views to a different combination. Only
     * hideLocationItem also collapses home_empty_view.
     */
    private fun showLocationItem(view: View) {
        view.findViewById<View>(R.id.home_empty_view).visibility = View.VISIBLE
        view.findViewById<View>(R.id.home_location_view).visibility =
            View.VISIBLE
        view.findViewById<View>(R.id.home_turn_on_permission).visibility =
            View.GONE
    }

    private fun hideLocationItem(view: View) {
        view.findViewById<View>(R.id.home_empty_view).visibility = View.GONE
        view.findViewById<View>(R.id.home_location_view).visibility =
            View.GONE
        view.findViewById<View>(R.id.home_turn_on_permission).visibility =
            View.GONE
    }

    private fun showGeolocationPermissionItem(view: View) {
        view.findViewById<View>(R.id.home_empty_view).visibility = View.VISIBLE
        view.findViewById<View>(R.id.home_location_view).visibility =
            View.GONE
        view.findViewById<View>(R.id.home_turn_on_permission).visibility =
            View.VISIBLE
    }

    /**
     * Bottom padding in dp, converted to pixels. It is 24 in state 1. In every other state it is
     * 120 when the default language is Czech or Slovak, and 84 otherwise. Example at density 2.0:
     * English gives 168 px, Czech gives 240 px, and state 1 gives 48 px.
     */
    private fun gradientLayoutPadding(view: View) {
        val paddingValue = when (currentStationViewState) {
            1 -> {
                24
            }
            else -> {
                if (isCzechLanguageSet() || isSlovakLanguageSet()) 120 else 84
            }
        }
        // toInt truncates. Example: density 2.625 with 84 dp is 220.5, which becomes 220 px.
        val padding = (paddingValue * context.resources.displayMetrics.density).toInt()
        view.findViewById<ConstraintLayout>(R.id.screen_home_gradient_layout).setPadding(
            0,
            0,
            0,
            padding
        )
    }

    /**
     * Binds the station card from the OmvLocation. While its address is null, the progress bar is
     * shown and the text fields keep earlier values. The favourite star is set in either case.
     */
    private fun renderLocationItem(
        view: View,
        location: OmvLocation?,
        lastUserLocation: Location?
    ) {
        location?.run {
            address?.run {

                view.findViewById<ProgressBar>(R.id.item_location_progress).visibility = View.GONE


                // The click passes this station's id to the presenter. The listener is replaced on
                // each bind, so it always refers to the latest station.
                view.findViewById<View>(R.id.home_location_view).run {
                    setOnClickListener {
                        presenter.onLocationClicked(location.id)
                    }
                }

                view.findViewById<CLMLabel>(R.id.item_location_address_nearest_station).visibility =
                    View.VISIBLE

                view.findViewById<CLMLabel>(R.id.item_location_address_name).text = location.name

                // The street line is written only when prepareStreetLabel returns a non-empty
                // string. Otherwise the label keeps its text from an earlier bind.
                LocationUtils.prepareStreetLabel(street, house, apartmentNumber)
                    ?.run {
                        if (this.isNotEmpty()) {
                            view.findViewById<CLMLabel>(R.id.item_location_address_address1).text =
                                this
                        }
                    }

                // Same rule for the postal code and city line, which is built with an empty third
                // argument.
                LocationUtils.prepareAddressLabel(postalCode, city, "")
                    ?.run {
                        if (this.isNotEmpty()) {
                            view.findViewById<CLMLabel>(R.id.item_location_address_address2).text =
                                this
                        }
                    }



                // A zero latitude or longitude counts as missing coordinates. The navigate action
                // is hidden, and because the distance block sits inside the else branch, the
                // distance label is left untouched in that case.
                if (latitude == 0.0 || longitude == 0.0) {
                    view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility =
                        View.GONE
                } else {
                    view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility =
                        View.VISIBLE
                    // Inside this run the receiver is the LinearLayout, so latitude and longitude
                    // resolve to the enclosing address. The click first notifies the presenter,
                    // then starts a navigation intent with those coordinates in the URI.
                    view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view)?.run {
                        setOnClickListener {
                            presenter.onLocationNavigateClicked()
                            val gmmIntentUri = Uri.parse("google.navigation:q=${latitude},${longitude}")
                            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                            // Restricts the intent to this one package, so no other app is
                            // offered. If that app is missing, startActivity throws
                            // ActivityNotFoundException, which the catch below absorbs.
                            mapIntent.setPackage("com.google.android.apps.maps")
                            try {
                                ContextCompat.startActivity(this@OmvHomeScreen.context, mapIntent, null)
                            } catch (e: ActivityNotFoundException) {
                                // No navigation app available; the click is ignored.
                            }
                        }
                    }

                    // Distance is shown only when the user's last location is known. Inside this
                    // run, latitude and longitude resolve to the user's Location, while the
                    // station's coordinates are read through location.address.
                    lastUserLocation?.run {
                        if (location.address!!.latitude == 0.0 || location.address!!.longitude == 0.0) {
                            view.findViewById<CLMLabel>(R.id.item_location_address_distance).visibility =
                                View.GONE
                        } else {
                            view.findViewById<CLMLabel>(R.id.item_location_address_distance).visibility =
                                View.VISIBLE
                            // Arguments go user coordinates first, then station coordinates; the
                            // helper returns the text shown in the label.
                            view.findViewById<CLMLabel>(R.id.item_location_address_distance).text =
                                LocationUtils.formattedSimpleDistanceBetweenLocations(
                                    latitude, longitude,
                                    location.address!!.latitude,
                                    location.address!!.longitude,
                                )
                        }
                    }
                }
            } ?: run {
                // The address is not loaded yet, so the progress indicator is shown in place of
                // the details.
                view.findViewById<ProgressBar>(R.id.item_location_progress).visibility =
                    View.VISIBLE
            }

            // The favourite star follows isFavourite even while the address is still loading.
            if (location.isFavourite) {
                view.findViewById<CLMTintableImageView>(R.id.item_location_address_favourite_star).visibility =
                    View.VISIBLE
            } else {
                view.findViewById<CLMTintableImageView>(R.id.item_location_address_favourite_star).visibility =
                    View.GONE
            }
        }
    }


    /**
     * Chooses the customer or guest list from isLogged, which render has already refreshed for
     * this pass.
     */
    private fun renderMainList(state: OmvHomeContract.OmvHomeViewState) {
        if (isLogged) {
            renderCustomerList(state)
        } else {
            renderGuestList(state)
        }
    }

    /**
     * Builds the guest navigation order. API entries whose type is one of the four guest types are
     * kept in API order, with duplicates dropped after the first. Any of the four still missing
     * are appended as placeholders with id -1, in basketComponentId order. Example: API [offers,
     * stamps, rewards, offers] gives [offers, rewards, basket, donations], because stamps is not a
     * guest type.
     */
    private fun renderGuestList(state: OmvHomeContract.OmvHomeViewState) {

        val basketComponentId: List<String> = listOf("basket", "rewards", "donations", "offers")

        val navigationByApi: MutableList<OmvHomeContract.OmvHomeComponentsData> = mutableListOf()
        val navigationFake: MutableList<OmvHomeContract.OmvHomeComponentsData> = mutableListOf()
        state.navigationData.forEach {
            if (it.componentType in basketComponentId) {
                if (navigationByApi.none { nav -> nav.componentType == it.componentType }) {
                    navigationByApi.add(it)
                }
            }
        }
        basketComponentId.forEach {
            if (navigationByApi.none { nav -> nav.componentType == it }) {
                navigationFake.add(
                    OmvHomeContract.OmvHomeComponentsData(
                        -1,
                        it,
                        ""
                    )
                )
            }
        }

        // take(4) never drops anything here. After the merge, each of the four types appears
        // exactly once.
        val navigationList = (navigationByApi + navigationFake).take(4)

        // Rewards split on donationsCategoryCode: everything outside that category goes here, and
        // the filter below takes the rest. Each list is capped at its first 30 entries in state
        // order.
        val rewardsFiltered = state.rewardsOnHome
            .filter { it.category != state.donationsCategoryCode }
            .take(30)


        val donationsFiltered = state.rewardsOnHome
            .filter { it.category == state.donationsCategoryCode }
            .take(30)
        // At most one offer, chosen by getSortedOffers.
        val offersFiltered = getSortedOffers(state)

        // Hands the merged navigation list, count 4 and the filtered sections to
        // GuestListRenderable for the main list.
        findViewById<CLMListView>(R.id.homeComponentsList).render(
            GuestListRenderable(
                count = 4,
                finalList = navigationList,
                screen = this,
                rewards = rewardsFiltered,
                state = state,
                donations = donationsFiltered,
                offers = offersFiltered
            )
        )
    }

    /**
     * Same merge as renderGuestList over six component types, adding stamps and coupons. The
     * result is always six entries, one per type, matching size 6.
     */
    private fun renderCustomerList(state: OmvHomeContract.OmvHomeViewState) {

        val basketComponentId: List<String> = listOf("basket", "stamps", "coupons", "rewards", "donations", "offers")

        val navigationByApi: MutableList<OmvHomeContract.OmvHomeComponentsData> = mutableListOf()
        val navigationFake: MutableList<OmvHomeContract.OmvHomeComponentsData> = mutableListOf()
        state.navigationData.forEach {
            if (it.componentType in basketComponentId) {
                if (navigationByApi.none { nav -> nav.componentType == it.componentType }) {
                    navigationByApi.add(it)
                }
            }
        }
        basketComponentId.forEach {
            if (navigationByApi.none { nav -> nav.componentType == it }) {
                navigationFake.add(
                    OmvHomeContract.OmvHomeComponentsData(
                        -1,
                        it,
                        ""
                    )
                )
            }
        }

        // As in the guest list, take(6) keeps all six merged entries.
        val navigationList = (navigationByApi + navigationFake).take(6)

        val rewardsFiltered = state.rewardsOnHome
            .filter { it.category != state.donationsCategoryCode }
            .take(30)


        val donationsFiltered = state.rewardsOnHome
            .filter { it.category == state.donationsCategoryCode }
            .take(30)
        val offersFiltered = getSortedOffers(state)

        findViewById<CLMListView>(R.id.homeComponentsList).render(
            OmvHomeScreenCustomerRenderable(
                size = 6,
                finalList = navigationList,
                screen = this,
                rewards = rewardsFiltered,
                state = state,
                offers = offersFiltered,
                donations = donationsFiltered,
            )
        )
    }

    /**
     * Chooses item spacing by content. With coupons, it uses the first spacing type at 16 dp. With
     * no coupons but some offers, it uses the second type at 8 dp. With neither, nothing changes.
     * The 8 dp top padding is applied only in state 1. This method does not reset it in other
     * states, so padding set on an earlier render stays.
     */
    private fun renderMainListPadding(
        listView: CLMListView,
        coupons: List<OmvCoupon>,
        offers: List<OmvOffer>
    ) {
        when {
            coupons.isNotEmpty() -> {
                if (currentStationViewState == 1) {
                    // Example at density 3.0: the top padding is 24 px and the spacing value is
                    // 48.0 px.
                    listView.setPadding(
                        0,
                        (context.resources.displayMetrics.density * 8).toInt(),
                        0,
                        0,
                    )
                    // Every render that reaches this branch offers a decorator; CLMListView keeps
                    // only the first, so the gaps do not grow.
                    listView.addItemDecorator(
                        SpacingItemDecoration(
                            SpacingItemDecoration.SpacingType.VERTICAL_HOME_FIRST,
                            16 * resources.displayMetrics.density
                        )
                    )
                } else {
                    listView.addItemDecorator(
                        SpacingItemDecoration(
                            SpacingItemDecoration.SpacingType.VERTICAL_HOME_FIRST,
                            16 * resources.displayMetrics.density
                        )
                    )
                }
            }
            coupons.isEmpty() && offers.isNotEmpty() -> {
                if (currentStationViewState == 1) {
                    // Example at density 2.0: the top padding is 16 px and the spacing value is
                    // 16.0 px.
                    listView.setPadding(
                        0,
                        (context.resources.displayMetrics.density * 8).toInt(),
                        0,
                        0,
                    )
                    listView.addItemDecorator(
                        SpacingItemDecoration(
                            SpacingItemDecoration.SpacingType.VERTICAL_HOME_SECOND,
                            8 * resources.displayMetrics.density
                        )
                    )
                } else {
                    listView.addItemDecorator(
                        SpacingItemDecoration(
                            SpacingItemDecoration.SpacingType.VERTICAL_HOME_SECOND,
                            8 * resources.displayMetrics.density
                        )
                    )
                }
            }
        }

    }

    /**
     * Binds a coupon section. An empty list collapses the section to zero height. Otherwise the
     * section is restored, titled with sectionTitle or the default string when that is empty, and
     * given its show-all action. The coupons are rendered into the nested list.
     */
    internal fun renderCouponList(
        view: View,
        coupons: List<OmvCoupon>,
        sectionTitle: String
    ) {
        if (coupons.isEmpty()) {
            hideView(view)
        } else {
            showView(view)
            if (sectionTitle.isNotEmpty()) {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle)
                    .setText(sectionTitle)
            } else {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle)
                    .setText(R.string.home_coupons_title)
            }
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton)
                .setText(R.string.home_coupons_show_all)
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton).setOnClickListener {
                presenter.onMoreCouponsClicked()
            }
            view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                .render(OmvHomeScreenCouponRenderable(coupons, this))
        }
    }

    /**
     * For omvAt, the image comes from smallImageUrl and the title from valueTypeName. Other
     * flavors use fileImageId and name. Both fall back to the coupon placeholder drawable.
     */
    internal fun renderCouponItem(view: View, coupon: OmvCoupon) {
        if (flavor == "omvAt") {
            view.findViewById<CLMTintableImageView>(R.id.home_item_image).run {
                imageRenderer.render(this, coupon.smallImageUrl, R.drawable.il_coupon_placeholder)
            }
            view.findViewById<CLMLabel>(R.id.home_item_title).text = coupon.valueTypeName
        } else {
            view.findViewById<CLMTintableImageView>(R.id.home_item_image).run {
                imageRenderer.render(this, coupon.fileImageId, R.drawable.il_coupon_placeholder)
            }
            view.findViewById<CLMLabel>(R.id.home_item_title).text = coupon.name
        }
        // A null or empty expiryDate hides the date label. Otherwise the date is formatted by
        // OmvDateUtils and placed into coupon_date_prefix_valid.
        with(coupon.expiryDate) {
            if (isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.home_item_date).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.home_item_date).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.home_item_date).text =
                    context.getString(
                        R.string.coupon_date_prefix_valid,
                        OmvDateUtils.dateFormatterString(coupon.expiryDate)
                    )
            }
        }
    }

    /**
     * Shows the section only when the basket has at least one item and rewards and basket are
     * visible. Example: count 3 shows one row whose description formats "3" into the count label,
     * while count 0 collapses the section. The show-all button is hidden, and the single row's
     * click goes to onBasketClicked.
     */
    internal fun renderBasketList(
        view: View, basketItemsCount: Int, rewardsAndBasketVisible: Boolean,
        sectionTitle: String
    ) {
        if (basketItemsCount < 1 || !rewardsAndBasketVisible) {
            hideView(view)
        } else {
            showView(view)
            if (sectionTitle.isNotEmpty()) {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle)
                    .setText(sectionTitle)
            } else {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle)
                    .setText(R.string.rewards_basket_title)
            }
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton).visibility =
                View.GONE
            view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                .render(object :
                    Architecture.CLMListView.Renderable {

                    override val size: Int = 1


                    // This view parameter shadows the section view, so the lookups here resolve
                    // inside the row.
                    override fun bindView(view: View, position: Int) {
                        view.findViewById<CLMLabel>(R.id.home_item_title).text =
                            resources.getText(R.string.rewards_home_check_basket)
                        view.findViewById<CLMLabel>(R.id.home_item_description).text =
                            context.getString(
                                R.string.rewards_home_basket_items_count_label,
                                basketItemsCount.toString()
                            )
                    }

                    override fun onItemClick(item: View, position: Int) {

                        presenter.onBasketClicked()
                    }
                })
        }
    }

    /**
     * Hidden when there are no rewards or when rewards and basket are not visible. Otherwise the
     * section gets its title, a show-all action and a RewardsRenderable built with the state and
     * currency sign.
     */
    internal fun renderRewardsList(
        view: View, rewards: List<Reward>,
        currencySign: String,
        rewardsAndBasketVisible: Boolean,
        state: OmvHomeContract.OmvHomeViewState,
        sectionTitle: String
    ) {
        if (rewards.isEmpty() || !rewardsAndBasketVisible) {
            hideView(view)
        } else {
            showView(view)
            if (sectionTitle.isNotEmpty()) {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle)
                    .setText(sectionTitle)
            } else {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle)
                    .setText(R.string.rewards_home_rewards_label)
            }
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton)
                .setText(R.string.rewards_home_show_all_rewards_label)
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton)
                .setOnClickListener {
                    presenter.onShowAllRewardsClicked()
                }

            view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                .render(RewardsRenderable(rewards, state, this, currencySign))
        }
    }

    /**
     * Same shape as renderRewardsList, but with the donations title, onShowAllDonationsClicked and
     * DonationsRenderable. The button label uses the same rewards show-all string.
     */
    internal fun renderDonationsList(
        view: View, rewards: List<Reward>,
        currencySign: String,
        rewardsAndBasketVisible: Boolean,
        state: OmvHomeContract.OmvHomeViewState,
        sectionTitle: String
    ) {
        if (rewards.isEmpty() || !rewardsAndBasketVisible) {
            hideView(view)
        } else {
            showView(view)
            if (sectionTitle.isNotEmpty()) {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle)
                    .setText(sectionTitle)
            } else {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle)
                    .setText(R.string.donations_home_donations_label)
            }
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton)
                .setOnClickListener {
                    presenter.onShowAllDonationsClicked()
                }

            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton)
                .setText(R.string.rewards_home_show_all_rewards_label)

            view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                .render(DonationsRenderable(rewards, state, this, currencySign))
        }
    }

    /**
     * A non-empty sectionTitle is used as given. Otherwise one tracker uses home_stamp_title, and
     * more trackers format their count into home_stamps_title; for example, 3 trackers pass "3".
     */
    internal fun renderStampsList(
        view: View, trackers: List<OmvStampDataContract.OmvProgressTracker>,
        sectionTitle: String
    ) {
        if (trackers.isEmpty()) {
            hideView(view)
        } else {
            showView(view)
            if (sectionTitle.isNotEmpty()) {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle)
                    .setText(sectionTitle)
            } else {
                if (trackers.size == 1) {
                    view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle)
                        .setText(R.string.home_stamp_title)
                } else {
                    view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle).text =
                        context.getString(R.string.home_stamps_title, trackers.size.toString())
                }
            }
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton)
                .setText(R.string.home_stamps_show_all)
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton).setOnClickListener {
                presenter.onMoreStampsClicked()
            }

            view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                .render(StampsRenderable(trackers, this))
        }
    }

    /**
     * The placeholder drawable is stamp_collected when currentValue equals maxValue, and
     * stamp_to_collect otherwise. It is passed with mainImageId to the image renderer.
     */
    internal fun renderStampItem(view: View, tracker: OmvStampDataContract.OmvProgressTracker) {
        view.findViewById<CLMLabel>(R.id.home_item_title).text = tracker.name

        val resId = if (tracker.currentValue == tracker.maxValue) {
            R.drawable.stamp_collected
        } else {
            R.drawable.stamp_to_collect
        }

        view.findViewById<CLMTintableImageView>(R.id.home_item_image).run {
            imageRenderer.render(this, tracker.mainImageId, resId)
        }

        val currentValue = tracker.currentValueText

        // The text holds one segment per language, each prefixed with "<lang>:" and ended by "|"
        val lang = when {
            isRomanianLanguageSet() && flavor == "omvRo" -> "ro:"
            isSlovakLanguageSet() && flavor == "omvSk" -> "sk:"
            isCzechLanguageSet() && flavor == "omvCz" -> "cs:"
            isSlovenianLanguageSet() && flavor == "omvSi" -> "sl:"
            isGermanLanguageSet() && flavor == "omvAt" -> "de:"
            isBulgarianLanguageSet() && flavor == "omvBg" -> "bg:"
            else -> "en:"
        }

        // Example: with "de:" and the text "en:Buy 5|de:Kaufe 5|", the label shows "Kaufe 5". If
        // the prefix is absent, substringAfter returns the whole text, so the label shows
        // everything up to the first "|", such as "en:Buy 5".
        val firstDelimiterText: String? = currentValue.substringAfter(lang)
            .substringBefore("|")
        view.findViewById<CLMLabel>(R.id.home_item_description).text =
            firstDelimiterText


        view.findViewById<CLMLabel>(R.id.current_value).text = tracker.currentValue.toString()
        view.findViewById<CLMLabel>(R.id.max_progress).text =
            context.getString(R.string.stamps_max_value, tracker.maxValue.toString())

        // maxValue sets the tracker's range and currentValue its filled part; both are converted
        // with toInt.
        view.findViewById<OmvProgressTracker>(R.id.home_item_range).setProgress(tracker.maxValue.toInt())

        view.findViewById<OmvProgressTracker>(R.id.home_item_range)
            .setSelectedProgress(tracker.currentValue.toInt())

        view.findViewById<OmvProgressTracker>(R.id.home_item_range).visibility = View.VISIBLE
    }

    /**
     * Same section pattern as coupons: an empty list collapses the section, otherwise it gets a
     * title and show-all action and renders an OfferListRenderable.
     */
    internal fun renderOfferList(
        view: View,
        offers: List<OmvOffer>,
        sectionTitle: String
    ) {
        if (offers.isEmpty()) {
            hideView(view)
        } else {
            showView(view)
            if (sectionTitle.isNotEmpty()) {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle)
                    .setText(sectionTitle)
            } else {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle)
                    .setText(R.string.home_offers_title)
            }
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton)
                .setText(R.string.home_offers_show_all)
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton).setOnClickListener {
                presenter.onMoreOffersClicked()
            }

            view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                .render(OfferListRenderable(offers, this))
        }
    }

    /**
     * For omvAt, largeImageUrl is used when present, and otherwise renderImagesForAT is called
     * with the hashed small image id. Other flavors always use the hashed small image id.
     */
    internal fun renderOfferItem(view: View, offer: OmvOffer) {
        if (flavor == "omvAt") {
            if (offer.largeImageUrl != null) {
                view.findViewById<CLMTintableImageView>(R.id.home_item_image).run {
                    imageRenderer.render(this, offer.largeImageUrl, R.drawable.il_offer_placeholder)
                }
            } else {
                view.findViewById<CLMTintableImageView>(R.id.home_item_image).run {
                    imageRenderer.renderImagesForAT(this, offer.hashedSmallImageId, R.drawable.il_offer_placeholder)
                }
            }
        } else {
            view.findViewById<CLMTintableImageView>(R.id.home_item_image).run {
                imageRenderer.render(this, offer.hashedSmallImageId, R.drawable.il_offer_placeholder)
            }
        }

        view.findViewById<CLMLabel>(R.id.home_item_title).text = offer.name

        // An empty categoryName hides the category label; otherwise the label shows it.
        with(offer.categoryName) {
            if (isEmpty()) {
                view.findViewById<CLMLabel>(R.id.home_item_category).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.home_item_category).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.home_item_category).text =
                    offer.categoryName
            }
        }

        // A null or empty endDate hides the date label. Otherwise the date goes through
        // prepareValidityText.
        with(offer.endDate) {
            if (isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.home_item_date).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.home_item_date).visibility = View.VISIBLE
                val dateValidity = prepareValidityText(offer.endDate!!)
                view.findViewById<CLMLabel>(R.id.home_item_date).text = dateValidity
            }
        }

        // The activated badge shows only for offers the user has accepted. Both branches set the
        // badge's visibility, so a reused row never keeps a stale badge.
        if (offer.acceptedByUser){
            view.findViewById<CardView>(R.id.activated_card).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.activated_text).text = resources.getString(R.string.offer_activated_label)
        }
        else
            view.findViewById<CardView>(R.id.activated_card).visibility = View.GONE
    }

    /**
     * Formats endDate with OmvDateUtils and inserts it into offer_date_prefix. It is protected, so
     * subclasses of this open class can call it.
     */
    protected fun prepareValidityText(endDate: String): String {
        val dateText = OmvDateUtils.dateFormatterString(endDate)
        return context.getString(R.string.offer_date_prefix, dateText)
    }

    /**
     * Collapses a section by setting its layout height to 0 instead of changing its visibility;
     * showView restores WRAP_CONTENT. Each section binder calls one of the two on every bind, so a
     * reused row always takes the height of its current content.
     */
    private fun hideView(view: View) {
        val params: ViewGroup.LayoutParams = view.layoutParams
        params.height = 0
        view.layoutParams = params
    }

    private fun showView(view: View) {
        val params: ViewGroup.LayoutParams = view.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    }

    /**
     * The dialog cannot be cancelled, so the user must either accept, which calls
     * setTermsAccepted, or decline, which calls logout.
     */
    override fun showTermsDialog() {

        if (termsAlertDialog == null) {
            termsAlertDialog = AlertDialog.Builder(context, R.style.OmvDialogStyle)
                .setTitle(R.string.terms_and_conditions_title)
                .setMessage(R.string.terms_and_conditions_text)
                .setPositiveButton(R.string.terms_and_conditions_accept_button) { _, _ ->
                    presenter.setTermsAccepted()
                }
                .setNegativeButton(R.string.terms_and_conditions_decline_button) { _, _ ->
                    presenter.logout()
                }
                .setCancelable(false)
                .create()
        }

        termsAlertDialog?.show()

        // The message view is looked up after show(), because an AlertDialog builds its content
        // views when it is first shown. The clickable part is applied again on every call.
        val messageView = termsAlertDialog?.findViewById<TextView>(android.R.id.message) as TextView
        val startText = context.getString(R.string.terms_text_click_start)
        val endText = context.getString(R.string.terms_text_click_end)
        // makeTextClickable gets the start and end marker texts and a callback. The callback opens
        // the terms through the presenter and then hides this dialog.
        ClickableSpanUtils.makeTextClickable(messageView, startText, endText) {
            presenter.showTermsAndConditions()
            hideTermsDialog()
        }
    }

    /**
     * Returns at most one offer. It prefers the offer whose code equals firstMarketingOfferCode,
     * then falls back to the first offer, then to an empty list. Example: offers [A, B, C] with
     * code "B" give [B], and with no match they give [A].
     */
    private fun getSortedOffers(state: OmvHomeContract.OmvHomeViewState): List<OmvOffer> {
        val offers = state.offers
        val firstMarketingOfferCode = state.firstMarketingOfferCode
        val offerFromCategory =
            offers.firstOrNull { it.code == firstMarketingOfferCode }
        val sortedOffers = mutableListOf<OmvOffer>()

        return if (offerFromCategory != null) {
            sortedOffers.addAll(offers)
            sortedOffers.removeAll { it.code == firstMarketingOfferCode }
            sortedOffers.add(0, offerFromCategory)

            sortedOffers.take(1)
        } else {
            if (offers.isNotEmpty()) offers.take(1) else emptyList()
        }
    }

    /**
     * hide keeps the dialog instance. showTermsDialog can show it again, and isTermsDialogShown
     * then reports false.
     */
    override fun hideTermsDialog() {
        termsAlertDialog?.hide()
    }

    /**
     * False both before the dialog is first created and while it is hidden.
     */
    override fun isTermsDialogShown(): Boolean = termsAlertDialog?.isShowing == true

    /**
     * Reads the primary language subtag of the default locale at call time; for example, "cs-CZ"
     * gives "cs". The five helpers below differ only in the code they compare against.
     */
    private fun isCzechLanguageSet(): Boolean {
        val lang = Locale.getDefault().toLanguageTag().split("-")[0]
        return lang == "cs"
    }

    private fun isRomanianLanguageSet(): Boolean {
        val lang = Locale.getDefault().toLanguageTag().split("-")[0]
        return lang == "ro"
    }

    private fun isSlovakLanguageSet(): Boolean {
        val lang = Locale.getDefault().toLanguageTag().split("-")[0]
        return lang == "sk"
    }

    private fun isSlovenianLanguageSet(): Boolean {
        val lang = Locale.getDefault().toLanguageTag().split("-")[0]
        return lang == "sl"
    }

    private fun isGermanLanguageSet(): Boolean {
        val lang = Locale.getDefault().toLanguageTag().split("-")[0]
        return lang == "de"
    }

    private fun isBulgarianLanguageSet(): Boolean {
        val lang = Locale.getDefault().toLanguageTag().split("-")[0]
        return lang == "bg"
    }
}
