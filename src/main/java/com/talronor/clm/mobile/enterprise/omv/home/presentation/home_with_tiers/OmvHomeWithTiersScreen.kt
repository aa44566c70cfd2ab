/*
 * Renders the loyalty home screen inside a coordinator layout. A collapsing header shows either a
 * guest panel with login and register buttons or the signed-in customer's tier card. Below it, a
 * list starts with a nearest-station location row, followed by sections for basket, stamps,
 * coupons, rewards, donations and offers, in the order set by the state's navigation data. The
 * presenter is wired in inject and pushes OmvHomeViewState through render, which rebuilds the
 * header, the list and the list padding on every call. Rows are bound later through bindView, and
 * user actions go back to the presenter.
 */
package com.talronor.clm.mobile.enterprise.omv.home.presentation.home_with_tiers

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.enterprise.omv.balance.data.model.OmvBalanceDataContract
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.coupon.data.model.OmvCouponDataContract
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract.OmvHomeComponentsData
import com.talronor.clm.mobile.enterprise.omv.home.OmvHomeContract.OmvHomeViewState
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationTrackResult
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract.OmvLocation
import com.talronor.clm.mobile.enterprise.omv.offers.data.model.OmvOfferDataContract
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
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLink
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMProfileImageView
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.view.ClmTextUtils
import com.talronor.clm.mobileapp.redemption.reward.data.model.Reward
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import java.util.Locale

/**
 * Serves as the home contract's view and as its own app bar offset listener, so the toolbar
 * switching in onOffsetChanged works on the same instance that initAppBarListener registers. The
 * JvmOverloads constructor gives the XML-inflation constructor signatures.
 */
class OmvHomeWithTiersScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    CoordinatorLayout(context, attrs, defStyleAttr),
    OmvHomeContract.OmvHomeView,
    AppBarLayout.OnOffsetChangedListener {

    companion object {
        /**
         * Navigation entry built from this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_home_with_tiers_omv)
    }

    /**
     * Resolved from the context's Kodein container as soon as the view is constructed, unlike the
     * lateinit fields below, which wait for inject. render reads it on every call to choose
     * between guest and customer mode.
     */
    private val userUseCase: UserContract.UserUseCase =
        (context.injector() as KodeinAwareBase).kodein.instance()
    lateinit var resourcesResolver: CLMResourcesResolver
    /**
     * Read from OmvBuildConfig in inject and compared with literal flavor names to pick which
     * language segment of tracker texts is shown. renderTiers and renderStampItem read it, so they
     * must not run before inject.
     */
    private lateinit var flavor: String
    /**
     * Bound in inject. render, stationViewStateOf and every click listener call it, so inject has
     * to run before the first render.
     */
    override lateinit var presenter: OmvHomeContract.OmvHomePresenter
    lateinit var imageRenderer: ImageRenderer
    /**
     * Created on the first showTermsDialog and reused after that. hideTermsDialog only hides it,
     * so a later call shows the same instance.
     */
    private var termsAlertDialog: AlertDialog? = null
    /**
     * Refreshed from userUseCase at the start of each render. renderMainList reads it to choose
     * the six-section customer list or the four-section guest list.
     */
    private var isLogged = false

    // 0 - nearest station shown, 1 - no station, 2 - location permission missing, 3 - GPS off
    private var currentStationViewState = 1

    /**
     * Shows the shared menu with entry 0 active and hooks up the app bar listener. It then
     * registers a layout for every view type that getViewTypeForPos can return, so the list can
     * inflate any row. The location row gets its own layout, and the six content types share one.
     */
    override fun init() {
        super.init()
        (context.injector() as KodeinAwareBase).kodein.instance<MenuContract.View>().show()
        (context.injector() as KodeinAwareBase).kodein.instance<MenuContract.View>().setActive(0)
        initAppBarListener()
        // view types: 6 - location, 3 - basket, 4 - rewards, 5 - donations, 0 - coupons, 1 - stamps, 2 - offers
        findViewById<CLMListView>(R.id.homeComponentsList).setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(6, R.layout.view_home_location_item),
                Architecture.CLMListView.ViewType(3, R.layout.view_home_list_item),
                Architecture.CLMListView.ViewType(4, R.layout.view_home_list_item),
                Architecture.CLMListView.ViewType(5, R.layout.view_home_list_item),
                Architecture.CLMListView.ViewType(0, R.layout.view_home_list_item),
                Architecture.CLMListView.ViewType(1, R.layout.view_home_list_item),
                Architecture.CLMListView.ViewType(2, R.layout.view_home_list_item)
            )
        )
        // Turns off overscroll effects on the list's inner RecyclerView.
        findViewById<CLMListView>(R.id.homeComponentsList).recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val base = context.injector() as KodeinAwareBase
        // The presenter is looked up with the pair of this view and the fragment as the binding
        // argument. The image renderer is bound to the fragment alone.
        presenter = base.with(this to fragment).instance()
        imageRenderer = (context.injector() as KodeinAwareBase).with(fragment).instance()
        resourcesResolver = (context.injector() as KodeinAwareBase).kodein.instance()
        flavor = (context.injector() as KodeinAwareBase).kodein.instance<OmvBuildConfig>().flavor
    }

    /**
     * Each call resets and hides the toolbar and its right icon; onOffsetChanged shows them again
     * once the header has nearly collapsed. It then re-reads the login status and renders the
     * header, the list and the list padding. Row contents are bound later, when the list calls
     * bindView.
     */
    override fun render(state: OmvHomeViewState) {
        val toolbar = findViewById<View>(R.id.screen_home_toolbar) as CLMToolbar
        toolbar.setState(ToolbarContract.State.DEFAULT)
        toolbar.visibility = View.GONE
        findViewById<CLMTintableImageView>(R.id.custom_icon_right).visibility = View.GONE
        isLogged = userUseCase.isLoggedIn()
        renderHeader(isLogged, state)
        renderMainList(state)
        // renderMainListPadding reads currentStationViewState, which is taken from this state
        // before the location row is bound.
        stationViewStateOf(state.locationTrackResult, state.locationPermissionGranted)?.let { currentStationViewState = it }
        renderMainListPadding(findViewById(R.id.homeComponentsList), state.couponsList, state.offers)
    }

    /**
     * GPS being off is checked first, so it overrides the permission state and gives state 3.
     * With permission granted but a null track result there is no state.
     */
    private fun stationViewStateOf(stationTrackResult: OmvLocationTrackResult?, locationPermissionGranted: Boolean): Int? = when {
        // Examples: GPS on, permission granted and a track result with a location gives 0. The
        // same with a null location gives 1. Permission denied gives 2 whatever the track result
        // is.
        !presenter.isGpsEnabled() -> 3
        locationPermissionGranted -> stationTrackResult?.let { if (it.location == null) 1 else 0 }
        else -> 2
    }

    /**
     * Each branch sets the visibility of both the signed-in and the guest panels, so a change in
     * login status between renders swaps them.
     */
    private fun renderHeader(isLogged: Boolean, state: OmvHomeViewState) {
        if (isLogged) {
            findViewById<CLMLabel>(R.id.home_hello_title_label).visibility = View.VISIBLE
            findViewById<CLMLabel>(R.id.home_title_label).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.home_logged_in_user).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.home_guest_user_view).visibility = View.GONE
            findViewById<View>(R.id.customer_tier_card).visibility = View.VISIBLE
            renderCustomerName(findViewById<AppBarLayout>(R.id.screen_home_app_bar_layout), state.balances, state)
        } else {
            findViewById<ConstraintLayout>(R.id.home_logged_in_user).visibility = View.GONE
            findViewById<View>(R.id.customer_tier_card).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.home_guest_user_view).visibility = View.VISIBLE
            renderGuestHeader(findViewById<AppBarLayout>(R.id.screen_home_app_bar_layout))
        }
    }

    /**
     * The greeting uses salutName when it is present, otherwise firstName. When both are null or
     * empty, the greeting label keeps whatever text it had. The tier card is rendered afterwards
     * in every case.
     */
    private fun renderCustomerName(
        view: View,
        balances: List<OmvBalanceDataContract.OmvBalance>,
        state: OmvHomeViewState
    ) {
        if (!state.salutName.isNullOrEmpty()) {
            view.findViewById<CLMLabel>(R.id.home_hello_title_label).text =
                context.getString(R.string.home_customer_name_format, state.salutName)
        } else if (!state.firstName.isNullOrEmpty()) {
            view.findViewById<CLMLabel>(R.id.home_hello_title_label).text =
                context.getString(R.string.home_customer_name_format, state.firstName)
        }
        renderTiers(view, balances, state)
    }

    /**
     * Fills the tier card with several parts: the points of the main balance, the avatar with an
     * initials fallback and the full name. It also shows the progress bar of the tracker whose
     * code matches tierCode, with its localized status and info texts. When no tracker matches,
     * the status card and the info label are hidden.
     */
    private fun renderTiers(
        view: View,
        balances: List<OmvBalanceDataContract.OmvBalance>,
        state: OmvHomeViewState
    ) {
        // Only the first balance flagged mainBalance counts. When none is flagged, the points
        // label shows the formatted value of 0.
        val balance = balances.find { it.mainBalance }
        val customerTierCard = view.findViewById<View>(R.id.customer_tier_card)
        customerTierCard.findViewById<CLMLabel>(R.id.profile_header_points_value).visibility = View.VISIBLE
        customerTierCard.findViewById<CLMLabel>(R.id.profile_header_points_label).visibility = View.VISIBLE
        customerTierCard.findViewById<CLMLabel>(R.id.profile_header_points_value).text =
            ClmTextUtils.getNumberFormattedString(
                balance?.points ?: 0L, "", ',', ' ', "", "", true, 0, true
            )
        // The tier area's click listener is set again on every render and reports to the
        // presenter.
        customerTierCard.findViewById<View>(R.id.tier_view).setOnClickListener {
            presenter.onTierCardClicked()
        }
        val initials = state.initials
        // The first callback shows the initials view filled with this render's initials, and the
        // second hides it. ImageRenderer decides which outcome of the avatar load calls each one.
        // The initials are captured before the call, so the callbacks use the value from this
        // state.
        imageRenderer.renderAvatar(
            customerTierCard.findViewById<CLMProfileImageView>(R.id.profileImageView).imageView,
            AvatarLink("b2c/me/avatar"),
            {
                view.findViewById<View>(R.id.customer_tier_card)
                    .findViewById<CLMProfileImageView>(R.id.profileImageView)
                    .run { showInitialsView(); setInitials(initials) }
            },
            {
                view.findViewById<View>(R.id.customer_tier_card)
                    .findViewById<CLMProfileImageView>(R.id.profileImageView)
                    .hideInitialsView()
            },
            customerId = state.accountId
        )
        // The name format string receives firstName and lastName as two separate arguments.
        val param1 = resources.getString(
            R.string.tiers_customer_card_name,
            state.firstName,
            state.lastName
        )
        customerTierCard.findViewById<CLMLabel>(R.id.profile_header_name).text = param1
        // The tier bar and the stamps section share state.trackers. Here only the first tracker
        // whose code equals tierCode is used.
        val tracker = state.trackers.find { it.code == state.tierCode }
        if (tracker != null) {
            customerTierCard.findViewById<CardView>(R.id.status_card).visibility = View.VISIBLE
            customerTierCard.findViewById<CLMLabel>(R.id.tier_info_label).visibility = View.VISIBLE
            // Fraction of the way through the tier. For example, currentValue 150 and maxValue 500
            // give 0.3, so the bar takes 30 percent of tier_constraint's width. Converting to
            // Float first keeps the fraction from dropping to 0, as Long division would.
            val percentWidth = tracker.currentValue.toFloat() / tracker.maxValue
            val tierConstraint = findViewById<ConstraintLayout>(R.id.tier_constraint)
            // Cloning the live layout means that applying the set changes only the chosen bar's
            // percent width and keeps every other constraint.
            val set = ConstraintSet()
            set.clone(tierConstraint)
            hideAllTiers(view)
            val tierProgress = customerTierCard.findViewById<View>(R.id.tier_progress)
            // startValueText picks one of three tiers, each with a full bar and a dot variant. A
            // currentValue of exactly 0 shows only the dot; any other value resizes and shows the
            // bar. Any other startValueText leaves all six hidden, because hideAllTiers was called
            // above.
            when (tracker.startValueText) {
                "BASIC" -> {
                    if (tracker.currentValue == 0L) {
                        hideAllTiers(view)
                        tierProgress.findViewById<CardView>(R.id.basic_tier_progress_dot).visibility = View.VISIBLE
                    } else {
                        set.constrainPercentWidth(R.id.basic_tier_progress, percentWidth)
                        set.applyTo(tierConstraint)
                        hideAllTiers(view)
                        tierProgress.findViewById<CardView>(R.id.basic_tier_progress).visibility = View.VISIBLE
                    }
                }

                "GOLD" -> {
                    if (tracker.currentValue == 0L) {
                        hideAllTiers(view)
                        tierProgress.findViewById<CardView>(R.id.gold_tier_progress_dot).visibility = View.VISIBLE
                    } else {
                        set.constrainPercentWidth(R.id.gold_tier_progress, percentWidth)
                        set.applyTo(tierConstraint)
                        hideAllTiers(view)
                        tierProgress.findViewById<CardView>(R.id.gold_tier_progress).visibility = View.VISIBLE
                    }
                }

                "PLATINUM" -> {
                    if (tracker.currentValue == 0L) {
                        hideAllTiers(view)
                        tierProgress.findViewById<CardView>(R.id.platinum_tier_progress_dot).visibility = View.VISIBLE
                    } else {
                        set.constrainPercentWidth(R.id.platinum_tier_progress, percentWidth)
                        set.applyTo(tierConstraint)
                        hideAllTiers(view)
                        tierProgress.findViewById<CardView>(R.id.platinum_tier_progress).visibility = View.VISIBLE
                    }
                }
            }
            // The status label takes currentValueText2 and the info label takes currentValueText.
            val statusLabel = customerTierCard.findViewById<CLMLabel>(R.id.profile_tier_status_label)
            val infoLabel = customerTierCard.findViewById<CLMLabel>(R.id.tier_info_label)
            // Tier texts hold several language segments. The shown segment is cut with
            // substringAfter on the language marker and then substringBefore the next bar, so
            // "en:A|ro:B" gives "A" for en. When a marker is absent, substringAfter returns the
            // whole text, leaving its part before the first bar. Romanian applies only with the
            // omvRo flavor and Bulgarian only with omvBg; every other combination uses en.
            if (isRomanianLanguageSet() && flavor == "omvRo") {
                statusLabel.text = tracker.currentValueText2.substringAfter("ro:").substringBefore("|")
                infoLabel.text = tracker.currentValueText.substringAfter("ro:").substringBefore("|")
            } else if (isBulgarianLanguageSet()) {
                if (flavor == "omvBg") {
                    statusLabel.text = tracker.currentValueText2.substringAfter("bg:").substringBefore("|")
                    infoLabel.text = tracker.currentValueText.substringAfter("bg:").substringBefore("|")
                } else {
                    statusLabel.text = tracker.currentValueText2.substringAfter("en:").substringBefore("|")
                    infoLabel.text = tracker.currentValueText.substringAfter("en:").substringBefore("|")
                }
            } else {
                statusLabel.text = tracker.currentValueText2.substringAfter("en:").substringBefore("|")
                infoLabel.text = tracker.currentValueText.substringAfter("en:").substringBefore("|")
            }
        } else {
            customerTierCard.findViewById<CardView>(R.id.status_card).visibility = View.GONE
            customerTierCard.findViewById<CLMLabel>(R.id.tier_info_label).visibility = View.GONE
        }
        // The show-card button's text and handler are set on every render, whether or not a tier
        // tracker matched.
        customerTierCard.findViewById<CLMButton>(R.id.home_user_show_card_button)
            .setText(R.string.home_show_my_card_button)
        customerTierCard.findViewById<CLMButton>(R.id.home_user_show_card_button)
            .setOnClickListener { presenter.goToMyCardScreen() }
    }

    /**
     * Hides all three bars and all three dots, so at most one stays visible after the caller
     * reveals its choice.
     */
    private fun hideAllTiers(view: View) {
        val tierProgress = view.findViewById<View>(R.id.customer_tier_card).findViewById<View>(R.id.tier_progress)
        tierProgress.findViewById<CardView>(R.id.basic_tier_progress).visibility = View.GONE
        tierProgress.findViewById<CardView>(R.id.platinum_tier_progress).visibility = View.GONE
        tierProgress.findViewById<CardView>(R.id.gold_tier_progress).visibility = View.GONE
        tierProgress.findViewById<CardView>(R.id.basic_tier_progress_dot).visibility = View.GONE
        tierProgress.findViewById<CardView>(R.id.platinum_tier_progress_dot).visibility = View.GONE
        tierProgress.findViewById<CardView>(R.id.gold_tier_progress_dot).visibility = View.GONE
    }

    /**
     * Sets the guest titles and points the login and register buttons at the presenter. The
     * listeners are replaced on every render.
     */
    private fun renderGuestHeader(view: View) {
        view.findViewById<CLMLabel>(R.id.home_title_label).text = context.getString(R.string.home_title_label)
        view.findViewById<CLMLabel>(R.id.home_hello_title_label).visibility = View.VISIBLE
        view.findViewById<CLMLabel>(R.id.home_hello_title_label).text = context.getString(R.string.home_hello_title)
        view.findViewById<CLMButton>(R.id.home_guest_user_view_login_button)
            .setOnClickListener { presenter.goToLoginScreen() }
        view.findViewById<CLMButton>(R.id.home_guest_user_view_register_button)
            .setOnClickListener { presenter.goToRegisterScreen() }
    }

    /**
     * Called once, from init.
     */
    private fun initAppBarListener() {
        findViewById<AppBarLayout>(R.id.screen_home_app_bar_layout)
            .addOnOffsetChangedListener(this@OmvHomeWithTiersScreen)
    }

    /**
     * verticalOffset runs from 0 with the bar fully expanded down to minus totalScrollRange when
     * it is collapsed, so the sum is how many pixels of collapse remain. For example, a range of
     * 400 with offset -300 leaves 100, which is at most 110, so the toolbar and the right icon
     * appear. At offset -200 the sum is 200, and both are hidden.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        if (findViewById<AppBarLayout>(R.id.screen_home_app_bar_layout) != null) {
            if (appBarLayout!!.totalScrollRange + verticalOffset <= 110) {
                findViewById<CLMToolbar>(R.id.screen_home_toolbar).visibility = View.VISIBLE
                findViewById<CLMTintableImageView>(R.id.custom_icon_right).visibility = View.VISIBLE
            } else {
                findViewById<CLMToolbar>(R.id.screen_home_toolbar).visibility = View.GONE
                findViewById<CLMTintableImageView>(R.id.custom_icon_right).visibility = View.GONE
            }
        }
    }

    /**
     * Entry point from the list's bindView at position 0. It unpacks the location fields of the
     * state.
     */
    internal fun renderLocationSection(view: View, state: OmvHomeViewState) =
        renderLocation(view, state.locationTrackResult, state.locationPermissionGranted, state.userLocation)

    private fun renderLocation(
        view: View,
        stationTrackResult: OmvLocationTrackResult?,
        locationPermissionGranted: Boolean,
        lastUserLocation: Location?
    ) {
        // With permission granted but a null track result, nothing is rendered and
        // currentStationViewState keeps its previous value. States 2 and 3 show no station.
        val state = stationViewStateOf(stationTrackResult, locationPermissionGranted) ?: return
        // For states 2 and 3 the track result is replaced with an empty one, so no station from an
        // earlier result is passed on. State 1 passes its own result, whose location is null
        // anyway.
        renderLocationState(
            view,
            stationTrackResult?.takeIf { state < 2 } ?: OmvLocationTrackResult(null, 0),
            state,
            lastUserLocation
        )
    }

    /**
     * Records the state for the padding logic, then chooses which children of location_root are
     * visible. State 0 shows the station details, 1 hides the whole row, and 2 and 3 show the
     * turn-on button. States 2 and 3 share the button and differ only in the presenter call it
     * makes. The listener is replaced on every bind.
     */
    private fun renderLocationState(
        view: View,
        stationTrackResult: OmvLocationTrackResult,
        state: Int,
        lastUserLocation: Location?
    ) {
        currentStationViewState = state
        val location = stationTrackResult.location
        val locationRoot = view.findViewById<ConstraintLayout>(R.id.location_root)
        when (currentStationViewState) {
            0 -> {
                locationRoot.showLocationItem()
                renderLocationItem(locationRoot, location, lastUserLocation)
            }

            1 -> {
                locationRoot.hideLocationItem()
            }

            3 -> {
                locationRoot.showGeolocationPermissionItem()
                locationRoot.findViewById<View>(R.id.home_turn_on_permission)
                    .findViewById<CLMButton>(R.id.item_location_turn_on_permission_button)
                    .setOnClickListener {
                        presenter.onGpsOffClicked()
                    }
            }

            else -> {
                locationRoot.showGeolocationPermissionItem()
                locationRoot.findViewById<View>(R.id.home_turn_on_permission)
                    .findViewById<CLMButton>(R.id.item_location_turn_on_permission_button)
                    .setOnClickListener {
                        presenter.onGeolocationPermissionClicked()
                    }
            }
        }
    }

    /**
     * Each of the three helpers below sets all three children, so switching states on the same row
     * never leaves a child from the previous state visible.
     */
    private fun View.showLocationItem() {
        findViewById<View>(R.id.home_empty_view).visibility = View.VISIBLE
        findViewById<View>(R.id.home_location_view).visibility = View.VISIBLE
        findViewById<View>(R.id.home_turn_on_permission).visibility = View.GONE
    }

    private fun View.hideLocationItem() {
        findViewById<View>(R.id.home_empty_view).visibility = View.GONE
        findViewById<View>(R.id.home_location_view).visibility = View.GONE
        findViewById<View>(R.id.home_turn_on_permission).visibility = View.GONE
    }

    private fun View.showGeolocationPermissionItem() {
        findViewById<View>(R.id.home_empty_view).visibility = View.VISIBLE
        findViewById<View>(R.id.home_location_view).visibility = View.GONE
        findViewById<View>(R.id.home_turn_on_permission).visibility = View.VISIBLE
    }

    private fun gradientLayoutPadding(view: View) {
        val gradientLayoutBottomPadding = when (currentStationViewState) {
            1 -> 24
            else -> 84
        } * context.resources.displayMetrics.density
        view.findViewById<ConstraintLayout>(R.id.screen_home_gradient_layout)
            .setPadding(0, 0, 0, gradientLayoutBottomPadding.toInt())
    }

    /**
     * Fills the station row; a null location leaves the row untouched. Without an address, only
     * the progress bar is shown and the address fields keep their old values. With an address,
     * tapping the row opens the station by id, the name is set, and the street and city labels are
     * set when non-empty. Navigation and distance then depend on the coordinates. The favourite
     * star follows isFavourite in both cases.
     */
    private fun renderLocationItem(view: View, location: OmvLocation?, lastUserLocation: Location?) {
        location?.let {
            if (location.address != null) {
                view.findViewById<ProgressBar>(R.id.item_location_progress).visibility = View.GONE
                view.findViewById<View>(R.id.home_location_view).setOnClickListener {
                    presenter.onLocationClicked(location.id)
                }
                view.findViewById<CLMLabel>(R.id.item_location_address_nearest_station).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.item_location_address_name).text = location.name
                val streetName = LocationUtils.prepareStreetLabel(
                    location.address!!.street,
                    location.address!!.house,
                    location.address!!.apartmentNumber
                )
                // An empty street or city label keeps the previous text instead of blanking the
                // field.
                if (!streetName.isNullOrEmpty()) {
                    view.findViewById<CLMLabel>(R.id.item_location_address_address1).text = streetName
                }
                val cityName = LocationUtils.prepareAddressLabel(
                    location.address!!.postalCode,
                    location.address!!.city,
                    ""
                )
                if (!cityName.isNullOrEmpty()) {
                    view.findViewById<CLMLabel>(R.id.item_location_address_address2).text = cityName
                }
                // Coordinates count as missing when either latitude or longitude is exactly 0.0.
                // In that case the navigate button is hidden and the distance label keeps its
                // previous state.
                if (location.address!!.latitude != 0.0 && location.address!!.longitude != 0.0) {
                    view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view).apply {
                        if (this != null) {
                            // Tapping navigate reports to the presenter first. It then asks the
                            // Google Maps app for navigation to the station's coordinates through
                            // a google.navigation URI. When that app is not installed, the
                            // ActivityNotFoundException is caught and nothing opens.
                            setOnClickListener {
                                presenter.onLocationNavigateClicked()
                                val gmmIntentUri = Uri.parse(
                                    "google.navigation:q=${location.address!!.latitude},${location.address!!.longitude}"
                                )
                                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                                mapIntent.setPackage("com.google.android.apps.maps")
                                try {
                                    ContextCompat.startActivity(this@OmvHomeWithTiersScreen.context, mapIntent, null)
                                } catch (e: ActivityNotFoundException) {
                                }
                            }
                        }
                    }
                    // Distance is shown only when the user's position is known. With a null
                    // lastUserLocation, the distance label keeps its previous visibility and text.
                    lastUserLocation?.let {
                        if (location.address!!.latitude != 0.0 && location.address!!.longitude != 0.0) {
                            view.findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.VISIBLE
                            view.findViewById<CLMLabel>(R.id.item_location_address_distance).text = LocationUtils
                                .formattedSimpleDistanceBetweenLocations(
                                    lastUserLocation.latitude,
                                    lastUserLocation.longitude,
                                    location.address!!.latitude,
                                    location.address!!.longitude
                                )
                        } else {
                            view.findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.GONE
                        }
                    }
                } else {
                    view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility = View.GONE
                }
            } else {
                view.findViewById<ProgressBar>(R.id.item_location_progress).visibility = View.VISIBLE
            }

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
     * Chooses the list variant from isLogged, which render has just refreshed.
     */
    private fun renderMainList(state: OmvHomeViewState) {
        if (isLogged) {
            renderCustomerList(state)
        } else {
            renderGuestList(state)
        }
    }

    /**
     * Keeps navigation items whose type is one of the four guest types, in their incoming order,
     * and drops duplicates after the first. Guest types the state omits are appended with id -1
     * and an empty title. For example, navigationData offers, stamps, basket, offers gives offers,
     * basket, rewards, donations. The result always has exactly four entries, matching the
     * renderable's size of 5 with the location row.
     */
    private fun renderGuestList(state: OmvHomeViewState) {
        val guestNavigationData = listOf("basket", "rewards", "donations", "offers")

        val stateNavigationData = mutableListOf<OmvHomeComponentsData>()
        val fallbackNavigationData = mutableListOf<OmvHomeComponentsData>()

        for (navigationItem in state.navigationData) {
            if (guestNavigationData.contains(navigationItem.componentType)) {
                if (stateNavigationData.none { it.componentType == navigationItem.componentType }) {
                    stateNavigationData.add(navigationItem)
                }
            }
        }

        for (guestNavigationKey in guestNavigationData) {
            if (stateNavigationData.none { it.componentType == guestNavigationKey }) {
                // Fallback entries have an empty title, so each section renderer uses its own
                // string resource instead.
                fallbackNavigationData.add(OmvHomeComponentsData(-1L, guestNavigationKey, ""))
            }
        }

        // take(4) never trims anything here, because the list already holds exactly one entry per
        // guest type.
        val filteredNavigationData = (stateNavigationData + fallbackNavigationData)
            .take(4)

        // Rewards are split by donationsCategoryCode. Items in that category go to donations and
        // all others go to rewards, each capped at 30 items.
        val rewards = state.rewardsOnHome.filter { it.category != state.donationsCategoryCode }.take(30)
        val donations = state.rewardsOnHome.filter { it.category == state.donationsCategoryCode }.take(30)

        findViewById<CLMListView>(R.id.homeComponentsList)
            .render(object : Architecture.CLMListView.Renderable {
                // location item followed by the home components
                override val size: Int = 5

                // Position 0 is the location row, and position n maps to navigation entry n - 1.
                // Offers, and any type not listed, map to view type 2.
                override fun getViewTypeForPos(position: Int): Int {
                    if (position == 0) return 6
                    return when (filteredNavigationData[position - 1].componentType) {
                        "basket" -> 3
                        "rewards" -> 4
                        "donations" -> 5
                        "coupons" -> 0
                        "stamps" -> 1
                        else -> 2
                    }
                }

                // Uses the same offset of one as getViewTypeForPos. The offers section receives at
                // most one item from getSortedOffers.
                override fun bindView(view: View, position: Int) {
                    if (position == 0) {
                        renderLocationSection(view, state)
                        return
                    }
                    val component = filteredNavigationData[position - 1]
                    when (component.componentType) {
                        "basket" -> renderBasketList(
                            view, state.basketItemsCount, state.rewardsAndBasketVisible, component.componentTitle
                        )
                        "rewards" -> renderRewardsList(
                            view, rewards, state.currencySign, state.rewardsAndBasketVisible, state,
                            component.componentTitle
                        )
                        "donations" -> renderDonationsList(
                            view, donations, state.currencySign, state.rewardsAndBasketVisible, state,
                            component.componentTitle
                        )
                        "offers" -> renderOfferList(view, getSortedOffers(state), component.componentTitle)
                    }
                }

                override fun onItemClick(item: View, position: Int) {
                }
            })
    }

    /**
     * Performs the same merge as the guest list over six customer types, so the result always has
     * six entries and the renderable reports seven rows.
     */
    private fun renderCustomerList(state: OmvHomeViewState) {
        val customerNavigationData = listOf("basket", "stamps", "coupons", "rewards", "donations", "offers")

        val stateNavigationData = mutableListOf<OmvHomeComponentsData>()
        val fallbackNavigationData = mutableListOf<OmvHomeComponentsData>()

        for (navigationItem in state.navigationData) {
            if (customerNavigationData.contains(navigationItem.componentType)) {
                if (stateNavigationData.none { it.componentType == navigationItem.componentType }) {
                    stateNavigationData.add(navigationItem)
                }
            }
        }

        for (customerNavigationKey in customerNavigationData) {
            if (stateNavigationData.none { it.componentType == customerNavigationKey }) {
                fallbackNavigationData.add(OmvHomeComponentsData(-1L, customerNavigationKey, ""))
            }
        }

        val filteredNavigationData = (stateNavigationData + fallbackNavigationData)
            .take(6)

        val rewards = state.rewardsOnHome.filter { it.category != state.donationsCategoryCode }.take(30)
        val donations = state.rewardsOnHome.filter { it.category == state.donationsCategoryCode }.take(30)

        findViewById<CLMListView>(R.id.homeComponentsList)
            .render(object : Architecture.CLMListView.Renderable {
                // location item followed by the home components
                override val size: Int = 7

                override fun getViewTypeForPos(position: Int): Int {
                    if (position == 0) return 6
                    return when (filteredNavigationData[position - 1].componentType) {
                        "basket" -> 3
                        "rewards" -> 4
                        "donations" -> 5
                        "coupons" -> 0
                        "stamps" -> 1
                        else -> 2
                    }
                }

                override fun bindView(view: View, position: Int) {
                    if (position == 0) {
                        renderLocationSection(view, state)
                        return
                    }
                    // Stamps and coupons are bound only in this customer variant. Stamps read
                    // state.trackers, the same list the tier card uses.
                    val component = filteredNavigationData[position - 1]
                    when (component.componentType) {
                        "basket" -> renderBasketList(
                            view, state.basketItemsCount, state.rewardsAndBasketVisible, component.componentTitle
                        )
                        "stamps" -> renderStampsList(view, state.trackers, component.componentTitle)
                        "coupons" -> renderCouponList(view, state.couponsList, component.componentTitle)
                        "rewards" -> renderRewardsList(
                            view, rewards, state.currencySign, state.rewardsAndBasketVisible, state,
                            component.componentTitle
                        )
                        "donations" -> renderDonationsList(
                            view, donations, state.currencySign, state.rewardsAndBasketVisible, state,
                            component.componentTitle
                        )
                        "offers" -> renderOfferList(view, getSortedOffers(state), component.componentTitle)
                    }
                }

                override fun onItemClick(item: View, position: Int) {
                }
            })
    }

    /**
     * Shows a one-row section only when the basket holds at least one item and
     * rewardsAndBasketVisible is true. Otherwise the section collapses to zero height. The more
     * button is hidden, and tapping the single row calls onBasketClicked.
     */
    internal fun renderBasketList(
        view: View,
        basketItemsCount: Int,
        rewardsAndBasketVisible: Boolean,
        sectionTitle: String
    ) {
        if (basketItemsCount >= 1 && rewardsAndBasketVisible) {
            view.showView()
            if (sectionTitle.isNotEmpty()) {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle).text = sectionTitle
            } else {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle).setText(R.string.rewards_basket_title)
            }
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton).visibility = View.GONE
            view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                .render(object : Architecture.CLMListView.Renderable {
                    override val size: Int = 1

                    override fun bindView(view: View, position: Int) {
                        view.findViewById<CLMLabel>(R.id.home_item_title).text =
                            resources.getText(R.string.rewards_home_check_basket)
                        // The count is passed to the format resource as a string; 3 items fill it
                        // with "3".
                        view.findViewById<CLMLabel>(R.id.home_item_description).text = context.getString(
                            R.string.rewards_home_basket_items_count_label,
                            basketItemsCount.toString()
                        )
                    }

                    override fun onItemClick(item: View, position: Int) {
                        presenter.onBasketClicked()
                    }
                })
        } else {
            view.hideView()
        }
    }

    /**
     * Hidden when the filtered list is empty or rewardsAndBasketVisible is false. Each row shows
     * the reward name and the money of its first price plan, followed by the currency sign. With
     * no price plan, only a space and the sign remain; money 25 with sign S gives "25 S".
     */
    internal fun renderRewardsList(
        view: View,
        rewards: List<Reward>,
        currencySign: String,
        rewardsAndBasketVisible: Boolean,
        state: OmvHomeViewState,
        sectionTitle: String
    ) {
        if (rewards.isNotEmpty() && rewardsAndBasketVisible) {
            view.showView()
            if (sectionTitle.isNotEmpty()) {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle).text = sectionTitle
            } else {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle)
                    .setText(R.string.rewards_home_rewards_label)
            }
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton)
                .setOnClickListener { presenter.onShowAllRewardsClicked() }
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton)
                .setText(R.string.rewards_home_show_all_rewards_label)
            view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                .render(object : Architecture.CLMListView.Renderable {
                    override val size: Int = rewards.size

                    override fun bindView(view: View, position: Int) {
                        val reward = rewards[position]
                        view.findViewById<CLMLabel>(R.id.home_item_title).text = reward.name
                        view.findViewById<CLMLabel>(R.id.home_item_description).text =
                            "${reward.pricePlans.firstOrNull()?.money ?: ""} $currencySign"
                    }

                    override fun onItemClick(item: View, position: Int) {
                        // Rewards open by code. The donations section calls the same presenter
                        // method with true as its second argument.
                        presenter.onRewardClicked(rewards[position].code)
                    }
                })
        } else {
            view.hideView()
        }
    }

    /**
     * Mirrors renderRewardsList for the donations subset, with its own fallback title and show-all
     * handler. The show-all button reuses the rewards label.
     */
    internal fun renderDonationsList(
        view: View,
        rewards: List<Reward>,
        currencySign: String,
        rewardsAndBasketVisible: Boolean,
        state: OmvHomeViewState,
        sectionTitle: String
    ) {
        if (rewards.isNotEmpty() && rewardsAndBasketVisible) {
            view.showView()
            if (sectionTitle.isNotEmpty()) {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle).text = sectionTitle
            } else {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle)
                    .setText(R.string.donations_home_donations_label)
            }
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton)
                .setOnClickListener { presenter.onShowAllDonationsClicked() }
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton)
                .setText(R.string.rewards_home_show_all_rewards_label)
            view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                .render(object : Architecture.CLMListView.Renderable {
                    override val size: Int = rewards.size

                    override fun bindView(view: View, position: Int) {
                        val reward = rewards[position]
                        view.findViewById<CLMLabel>(R.id.home_item_title).text = reward.name
                        view.findViewById<CLMLabel>(R.id.home_item_description).text =
                            "${reward.pricePlans.firstOrNull()?.money ?: ""} $currencySign"
                    }

                    override fun onItemClick(item: View, position: Int) {
                        presenter.onRewardClicked(rewards[position].code, true)
                    }
                })
        } else {
            view.hideView()
        }
    }

    /**
     * Sets list padding and spacing from coupons, offers and currentStationViewState. With coupons
     * present, the first-style spacing of 16 dp is added; with only offers, the second style with
     * 8 dp; with neither, nothing changes. Without a station (state 1), the list gets 8 dp of top
     * padding, otherwise none. At density 2.0, coupons with state 1 give 16 px top padding and 32
     * px spacing.
     */
    private fun renderMainListPadding(
        listView: CLMListView,
        coupons: List<OmvCouponDataContract.OmvCoupon>,
        offers: List<OmvOfferDataContract.OmvOffer>
    ) {
        if (coupons.isNotEmpty()) {
            if (currentStationViewState == 1) {
                // Applied as the top padding, since setPadding takes left, top, right and bottom
                // in that order.
                val paddingRight = (8 * context.resources.displayMetrics.density).toInt()
                listView.setPadding(0, paddingRight, 0, 0)
                listView.addItemDecorator(
                    SpacingItemDecoration(
                        SpacingItemDecoration.SpacingType.VERTICAL_HOME_FIRST,
                        16 * resources.displayMetrics.density
                    )
                )
            } else {
                listView.setPadding(0, 0, 0, 0)
                listView.addItemDecorator(
                    SpacingItemDecoration(
                        SpacingItemDecoration.SpacingType.VERTICAL_HOME_FIRST,
                        16 * resources.displayMetrics.density
                    )
                )
            }
        } else if (coupons.isEmpty() && offers.isNotEmpty()) {
            if (currentStationViewState == 1) {
                val paddingRight = (8 * context.resources.displayMetrics.density).toInt()
                listView.setPadding(0, paddingRight, 0, 0)
                listView.addItemDecorator(
                    SpacingItemDecoration(
                        SpacingItemDecoration.SpacingType.VERTICAL_HOME_SECOND,
                        8 * resources.displayMetrics.density
                    )
                )
            } else {
                listView.setPadding(0, 0, 0, 0)
                listView.addItemDecorator(
                    SpacingItemDecoration(
                        SpacingItemDecoration.SpacingType.VERTICAL_HOME_SECOND,
                        8 * resources.displayMetrics.density
                    )
                )
            }
        }
    }

    /**
     * Collapses when there are no coupons. Otherwise it lists every coupon with a show-all button,
     * and tapping a coupon reports its id.
     */
    internal fun renderCouponList(
        view: View,
        coupons: List<OmvCouponDataContract.OmvCoupon>,
        sectionTitle: String
    ) {
        if (coupons.isEmpty()) {
            view.hideView()
        } else {
            view.showView()
            if (sectionTitle.isNotEmpty()) {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle).text = sectionTitle
            } else {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle).setText(R.string.home_coupons_title)
            }
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton).setText(R.string.home_coupons_show_all)
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton)
                .setOnClickListener { presenter.onMoreCouponsClicked() }
            view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                .render(object : Architecture.CLMListView.Renderable {
                    override val size: Int = coupons.size

                    override fun bindView(view: View, position: Int) {
                        renderCouponItem(view, coupons[position])
                    }

                    override fun onItemClick(item: View, position: Int) {
                        presenter.onCouponClicked(coupons[position].id)
                    }
                })
        }
    }

    /**
     * Loads the image by fileImageId, passing the coupon placeholder drawable as the resource
     * argument. The date line appears only for a non-empty expiryDate, which OmvDateUtils formats
     * into the valid-until string.
     */
    internal fun renderCouponItem(view: View, coupon: OmvCouponDataContract.OmvCoupon) {
        val itemImageView = view.findViewById<CLMTintableImageView>(R.id.home_item_image)
        imageRenderer.render(
            itemImageView,
            coupon.fileImageId,
            R.drawable.il_coupon_placeholder
        )
        view.findViewById<CLMLabel>(R.id.home_item_title).text = coupon.name
        if (coupon.expiryDate.isNullOrEmpty()) {
            view.findViewById<CLMLabel>(R.id.home_item_date).visibility = View.GONE
        } else {
            view.findViewById<CLMLabel>(R.id.home_item_date).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.home_item_date).text = context.getString(
                R.string.coupon_date_prefix_valid,
                OmvDateUtils.dateFormatterString(coupon.expiryDate)
            )
        }
    }

    /**
     * Without a section title, one tracker uses the singular title and more trackers use the
     * count-formatted title; 3 trackers pass "3".
     */
    internal fun renderStampsList(
        view: View,
        trackers: List<OmvStampDataContract.OmvProgressTracker>,
        sectionTitle: String
    ) {
        if (trackers.isEmpty()) {
            view.hideView()
        } else {
            view.showView()
            if (sectionTitle.isNotEmpty()) {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle).text = sectionTitle
            } else {
                if (trackers.size == 1) {
                    view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle).setText(R.string.home_stamp_title)
                } else {
                    view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle).text = context.getString(
                        R.string.home_stamps_title,
                        trackers.size.toString()
                    )
                }
            }
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton).setText(R.string.home_stamps_show_all)
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton)
                .setOnClickListener { presenter.onMoreStampsClicked() }
            view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                .render(object : Architecture.CLMListView.Renderable {
                    override val size: Int = trackers.size

                    override fun bindView(view: View, position: Int) {
                        renderStampItem(view, trackers[position])
                    }

                    override fun onItemClick(item: View, position: Int) {
                        // Passes the whole tracker object to the presenter rather than an id.
                        presenter.onStampClicked(trackers[position])
                    }
                })
        }
    }

    /**
     * Picks the collected drawable only when currentValue equals maxValue exactly, such as 5 of 5,
     * and the to-collect drawable otherwise, such as 4 of 5. The description uses the same
     * language-segment selection as the tier card, applied to currentValueText. The progress
     * widget gets maxValue as its total and currentValue as its selected value, both narrowed from
     * Long to Int.
     */
    internal fun renderStampItem(view: View, tracker: OmvStampDataContract.OmvProgressTracker) {
        view.findViewById<CLMLabel>(R.id.home_item_title).text = tracker.name
        val drawable = when (tracker.currentValue) {
            tracker.maxValue -> R.drawable.stamp_collected
            else -> R.drawable.stamp_to_collect
        }
        val itemImageView = view.findViewById<CLMTintableImageView>(R.id.home_item_image)
        imageRenderer.render(
            itemImageView,
            tracker.mainImageId,
            drawable
        )
        val description = view.findViewById<CLMLabel>(R.id.home_item_description)
        if (isRomanianLanguageSet() && flavor == "omvRo") {
            description.text = tracker.currentValueText.substringAfter("ro:").substringBefore("|")
        } else if (isBulgarianLanguageSet()) {
            if (flavor == "omvBg") {
                description.text = tracker.currentValueText.substringAfter("bg:").substringBefore("|")
            } else {
                description.text = tracker.currentValueText.substringAfter("en:").substringBefore("|")
            }
        } else {
            description.text = tracker.currentValueText.substringAfter("en:").substringBefore("|")
        }

        view.findViewById<CLMLabel>(R.id.current_value).text = tracker.currentValue.toString()
        view.findViewById<CLMLabel>(R.id.max_progress).text =
            context.getString(R.string.stamps_max_value, tracker.maxValue.toString())
        val itemRange = view.findViewById<OmvProgressTracker>(R.id.home_item_range)
        itemRange.setProgress(tracker.maxValue.toInt())
        itemRange.setSelectedProgress(tracker.currentValue.toInt())
        view.findViewById<OmvProgressTracker>(R.id.home_item_range).visibility = View.VISIBLE
    }

    /**
     * Receives the output of getSortedOffers, so it lists at most one offer; show-all calls
     * onMoreOffersClicked. An empty list collapses the section.
     */
    internal fun renderOfferList(
        view: View,
        offers: List<OmvOffer>,
        sectionTitle: String
    ) {
        if (offers.isEmpty()) {
            view.hideView()
        } else {
            view.showView()
            if (sectionTitle.isNotEmpty()) {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle).text = sectionTitle
            } else {
                view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle).setText(R.string.home_offers_title)
            }
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton).setText(R.string.home_offers_show_all)
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton)
                .setOnClickListener { presenter.onMoreOffersClicked() }
            view.findViewById<CLMListView>(R.id.homeItemsComponentList)
                .render(object : Architecture.CLMListView.Renderable {
                    override val size: Int = offers.size

                    override fun bindView(view: View, position: Int) {
                        renderOfferItem(view, offers[position])
                    }

                    override fun onItemClick(item: View, position: Int) {
                        presenter.onOfferClicked(offers[position].code)
                    }
                })
        }
    }

    /**
     * The category and end-date lines are hidden when empty, and the activated badge appears only
     * for offers the user accepted. Each branch sets visibility both ways, so a row bound to a
     * different offer shows no stale badge or date.
     */
    internal fun renderOfferItem(view: View, offer: OmvOfferDataContract.OmvOffer) {
        view.findViewById<CLMLabel>(R.id.home_item_title).text = offer.name
        if (offer.categoryName.isEmpty()) {
            view.findViewById<CLMLabel>(R.id.home_item_category).visibility = View.GONE
        } else {
            view.findViewById<CLMLabel>(R.id.home_item_category).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.home_item_category).text = offer.categoryName
        }
        if (!offer.endDate.isNullOrEmpty()) {
            view.findViewById<CLMLabel>(R.id.home_item_date).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.home_item_date).text = prepareValidityText(offer.endDate!!)
        } else {
            view.findViewById<CLMLabel>(R.id.home_item_date).visibility = View.GONE
        }

        if (offer.acceptedByUser) {
            view.findViewById<CardView>(R.id.activated_card).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.activated_text).text = resources.getString(R.string.offer_activated_label)
        } else {
            view.findViewById<CardView>(R.id.activated_card).visibility = View.GONE
        }
        val itemImageView = view.findViewById<CLMTintableImageView>(R.id.home_item_image)
        imageRenderer.render(
            itemImageView,
            offer.hashedSmallImageId,
            R.drawable.il_offer_placeholder
        )
    }

    /**
     * Formats endDate with OmvDateUtils and inserts it into the offer date prefix string.
     */
    private fun prepareValidityText(endDate: String): String {
        val validityEndDate = OmvDateUtils.dateFormatterString(endDate)
        return context.getString(R.string.offer_date_prefix, validityEndDate)
    }

    /**
     * Collapses the view by setting its height to 0 instead of changing visibility, so the row
     * keeps its place in the outer list but takes no space. showView restores WRAP_CONTENT. Both
     * rely on the view already having layout params.
     */
    private fun View.hideView() {
        val params = layoutParams
        params.height = 0
        layoutParams = params
    }

    private fun View.showView() {
        val params = layoutParams
        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        layoutParams = params
    }

    /**
     * Builds the dialog only once. It cannot be cancelled, so the user must either accept, which
     * calls setTermsAccepted, or decline, which calls logout. After the dialog is shown,
     * ClickableSpanUtils gets the message view and the two terms strings. Its click callback opens
     * the full terms through the presenter and hides this dialog.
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
        termsAlertDialog?.apply { show() }
        val msgTxt = termsAlertDialog?.findViewById<View>(android.R.id.message) as TextView
        val clickToStart = context.getString(R.string.terms_text_click_start)
        val clickToEnd = context.getString(R.string.terms_text_click_end)
        ClickableSpanUtils.makeTextClickable(msgTxt, clickToStart, clickToEnd) {
            presenter.showTermsAndConditions()
            hideTermsDialog()
        }
    }

    /**
     * Returns at most one offer: the one whose code equals firstMarketingOfferCode when it exists,
     * otherwise the first offer, or an empty list. For example, offers A, B, C with marketing code
     * C give [C], and with an unmatched code they give [A].
     */
    internal fun getSortedOffers(state: OmvHomeViewState): List<OmvOffer> {
        val offers = state.offers
        val firstMarketingOfferCode = state.firstMarketingOfferCode
        val firstMarketingOffer: OmvOffer? = offers.find { it.code == firstMarketingOfferCode }
        val sortedOffers: MutableList<OmvOffer> = ArrayList()
        if (firstMarketingOffer == null) {
            return if (offers.isNotEmpty()) {
                offers.take(1)
            } else {
                emptyList()
            }
        } else {
            sortedOffers.addAll(offers)
            // Removes every entry with that code before inserting the marketing offer at index 0,
            // so it is not listed twice.
            sortedOffers.removeAll { it.code == firstMarketingOfferCode }
            sortedOffers.add(0, firstMarketingOffer)
            return sortedOffers.take(1)
        }
    }

    /**
     * hide keeps the dialog instance, so isTermsDialogShown becomes false and the next
     * showTermsDialog shows the same dialog again.
     */
    override fun hideTermsDialog() {
        termsAlertDialog?.hide()
    }

    /**
     * False both when no dialog has been created and when the dialog is hidden.
     */
    override fun isTermsDialogShown() = termsAlertDialog?.isShowing == true

    /**
     * Compares only the primary language subtag of the default locale and ignores the region, so
     * ro-RO gives ro.
     */
    private fun isRomanianLanguageSet(): Boolean {
        return Locale.getDefault().toLanguageTag().split("-")[0] == "ro"
    }

    /**
     * Same check for bg. Both checks run on every bind, so a change of locale takes effect on the
     * next render.
     */
    private fun isBulgarianLanguageSet(): Boolean {
        return Locale.getDefault().toLanguageTag().split("-")[0] == "bg"
    }
}
