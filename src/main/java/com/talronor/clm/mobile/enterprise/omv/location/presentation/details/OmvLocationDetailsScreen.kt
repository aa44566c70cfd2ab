/*
 * Shows one fuel station's details as a scrolling list of rows: the map with the address, fuel
 * prices, opening hours, services and contact. When the state has no location, an empty-state
 * panel is shown instead. The class is the view half of a presenter pair: inject wires the
 * presenter, image renderer, activity and fragment, init sets up the toolbar and row layouts, and
 * each render call rebuilds the list from an OmvLocationDetailsViewState. The map fragment lives
 * inside the first list row, so initMap looks for it on each render until it is found, and
 * onMapReady stores the map so that addLocationItem can place a single marker. Build flavor and
 * address country choose the street format, the visibility of the price date and the fuel sort
 * order.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.details

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationDetailsViewState
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract.OmvFuelPrice
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract.OmvLocation
import com.talronor.clm.mobile.enterprise.omv.location.presentation.map.CustomMapFragment
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobile.enterprise.omv.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Locale

/**
 * Inflated from the layout that ENTRY names. inject must run before init or render, because
 * baseFragment is lateinit and initMap reads it through the fragment manager.
 */
class OmvLocationDetailsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr),
        OmvLocationContract.OmvLocationDetailsView, OnMapReadyCallback {

    /**
     * Assigned in inject from the injector, keyed by the pair of this view and its fragment. Any
     * use before inject throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: OmvLocationContract.OmvLocationDetailsPresenter

    private var imageRenderer: ImageRenderer? = null
    private var activity: AppCompatActivity? = null
    private lateinit var baseFragment: BaseFragment

    /**
     * Found by initMap through the hosting fragment's manager. It stays null until the row holding
     * the map has been inflated.
     */
    private var mapFragment: CustomMapFragment? = null

    /**
     * Set in onMapReady. While it is null, addLocationItem skips the marker entirely.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Makes initMap request the map only once. It is set only after the fragment has actually been
     * found, so a failed lookup is retried on the next render.
     */
    private var isMapRendered = false
    /**
     * Once true, later renders keep the first marker and camera position, even if the location in
     * the state changes.
     */
    private var isMarkerRendered = false
    /**
     * Zoom level passed to newLatLngZoom when the camera centres on the station.
     */
    private val mapDefaultZoom = 15f

    companion object {
        /**
         * Navigation target that opens this screen through its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_location_details_omv)
    }

    /**
     * Must run before the other members are used. The image renderer is bound to the fragment, the
     * presenter to both this view and the fragment, and the shared menu view is hidden while this
     * screen is attached.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        imageRenderer = injector(context).with(fragment as Fragment).instance()
        presenter = injector(context).with<Pair<OmvLocationContract.OmvLocationDetailsView, Fragment>>(this to fragment).instance()
        activity = injector(context).instance<ActivityWrapper>().activity
        injector(context).instance<MenuContract.View>().hide()
        // Kept for its fragmentManager, which initMap and onMapDestroy both use.
        this.baseFragment = fragment
    }

    /**
     * Removes the map fragment from the hosting fragment's manager, and does nothing if either the
     * fragment or the manager is null. commit() throws IllegalStateException once the host's state
     * has been saved; that exception is caught and ignored, so the map fragment then stays
     * attached.
     */
    override fun onMapDestroy() {
        try {
            mapFragment?.let {
                baseFragment.fragmentManager?.beginTransaction()?.remove(it)?.commit()
            }
        } catch (e: IllegalStateException) {
        }
    }

    override fun init() {
        // Runs the view contract's default init first, then adds the screen-specific toolbar and
        // list setup.
        super<OmvLocationContract.OmvLocationDetailsView>.init()

        val toolbar = findViewById<CLMToolbar>(R.id.screen_location_details_toolbar)
        // Back state gives the toolbar a back control, and the title comes from a string resource.
        toolbar.setState(ToolbarContract.State.BACK)
        toolbar.setTitle(R.string.location_details_title)

        // Registers six row layouts under the integer view types 1 to 6. getViewTypeForPos and
        // onCreateView in render switch on these same numbers, so changing one side without the
        // other shows the wrong layout.
        findViewById<CLMListView>(R.id.screen_location_details_list_view).setViewTypes(
                listOf(
                        Architecture.CLMListView.ViewType(
                                1, R.layout.item_location_details_map
                        ),
                        Architecture.CLMListView.ViewType(
                                2, R.layout.item_location_details_grid_fuel_prices
                        ),
                        Architecture.CLMListView.ViewType(
                                3, R.layout.item_location_details_open_hours
                        ),
                        Architecture.CLMListView.ViewType(
                                4, R.layout.item_location_details_grid_services
                        ),
                        Architecture.CLMListView.ViewType(
                                5, R.layout.item_location_details_grid_payment
                        ),
                        Architecture.CLMListView.ViewType(
                                6, R.layout.item_transaction_details_contact
                        )
                )
        )
    }

    /**
     * Called with each new state. It first toggles between the list and the empty panel. Only when
     * a location exists does it replace the list content. initMap and addLocationItem run on every
     * call, but each one acts at most once because of its flag.
     */
    override fun render(state: OmvLocationContract.OmvLocationDetailsViewState) {
        if (state.location == null) {
            showNoDataView(state)
        } else {
            showLocationView(state)
        }

        state.location?.let {
            // The anonymous renderable captures both the non-null location (it) and the full
            // state. The row binders read from both.
            findViewById<CLMListView>(R.id.screen_location_details_list_view).render(object : Architecture.CLMListView.Renderable {
                // Five rows in a fixed order: map with address, fuel prices, opening hours,
                // services, contact.
                override val size: Int = 5

                // Maps list position to view type: 0→1, 1→2, 2→3, 3→4, 4→6. For example, position
                // 4 gets type 6, the contact layout registered in init.
                override fun getViewTypeForPos(pos: Int): Int =
                        when (pos) {
                            0 -> 1
                            1 -> 2
                            2 -> 3
                            3 -> 4
                            4 -> 6
                            else -> 5
                        }

                // Runs when a row view is created, not on every bind. The nested grids therefore
                // get their item layout, column count and spacing decorator once per created view.
                override fun onCreateView(view: View, viewType: Int) {
                    when (viewType) {
                        2 -> {
                            view.findViewById<CLMListView>(R.id.item_location_details_fuel_prices_grid).setLayout(0, R.layout.item_location_details_grid_fuel_price_item)
                            view.findViewById<CLMListView>(R.id.item_location_details_fuel_prices_grid).setGridColumns(3)
                            view.findViewById<CLMListView>(R.id.item_location_details_fuel_prices_grid).toggleListMode()
                            // The spacing is 8 dp converted to pixels by the display density. At
                            // density 2.0 it is 16 px, and at 3.0 it is 24 px.
                            view.findViewById<CLMListView>(R.id.item_location_details_fuel_prices_grid).addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.GRID_LOCATION_SERVICES, 8 * resources.displayMetrics.density))
                        }
                        4 -> {
                            view.findViewById<CLMListView>(R.id.item_location_details_services_grid).setLayout(0, R.layout.item_location_details_grid_services_item)
                            view.findViewById<CLMListView>(R.id.item_location_details_services_grid).setGridColumns(3)
                            view.findViewById<CLMListView>(R.id.item_location_details_services_grid).toggleListMode()
                            view.findViewById<CLMListView>(R.id.item_location_details_services_grid).addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.GRID_LOCATION_SERVICES, 8 * resources.displayMetrics.density))
                        }
                        5 -> {
                            view.findViewById<CLMListView>(R.id.item_location_details_payment_grid).setLayout(0, R.layout.item_location_details_grid_payment_item)
                            // The payment grid uses five columns and, unlike the other two grids,
                            // gets no spacing decorator.
                            view.findViewById<CLMListView>(R.id.item_location_details_payment_grid).setGridColumns(5)
                            view.findViewById<CLMListView>(R.id.item_location_details_payment_grid).toggleListMode()
                        }
                    }
                }

                // Sends each position to its row renderer. Rows 0, 1, 2 and 4 read the captured
                // location, while services and payment methods read only the state.
                override fun bindView(view: View, pos: Int) {
                    when (pos) {
                        0 -> renderLocationDetails(view, it, state)
                        1 -> renderFuelPrices(view, it, state)
                        2 -> renderOpenHours(view, it, state)
                        3 -> renderServices(view, state)
                        4 -> renderContact(view, it)
                        else -> renderPaymentMethods(view, state)
                    }
                }
            })
        }

        // Runs after the list render so that row 0, which holds the map fragment, has a chance to
        // exist. If it is not found yet, the next render tries again.
        initMap()
        // Adds the marker only once googleMap is available. With a null location nothing is drawn,
        // and the flag stays false for a later render.
        addLocationItem(state.location)
    }

    /**
     * Fills row 0 with brand, street and city lines, distance, navigate control and favourite
     * star. Without an address the whole row collapses to zero height, including the map inside
     * it.
     */
    private fun renderLocationDetails(view: View, location: OmvLocation, model: OmvLocationDetailsViewState) {
        if (location.address == null) {
            hideView(view)
        } else {
            // The nearest-station label from the shared address layout is never used on this
            // screen.
            view.findViewById<CLMLabel>(R.id.item_location_address_nearest_station).visibility = View.GONE

            // An empty brand leaves the name label with whatever text it already had.
            if (location.brand.isNotEmpty()) {
                view.findViewById<View>(R.id.item_location_details_address_details).findViewById<CLMLabel>(R.id.item_location_address_name).text = location.brand
            }

            location.address?.let {
                val omvBuildConfig = injector(context).instance<OmvBuildConfig>()

                // For the omvCz and omvSi flavors, the street line uses roadNumber in the house
                // position. Every other flavor uses house.
                val address = if (omvBuildConfig.flavor == "omvCz" || omvBuildConfig.flavor == "omvSi") {
                    LocationUtils.prepareStreetLabel(it.street, it.roadNumber, it.apartmentNumber)
                } else {
                    LocationUtils.prepareStreetLabel(it.street, it.house, it.apartmentNumber)
                }
                // When the prepared label is null or empty, the label is left unchanged rather
                // than blanked. The city line below follows the same rule.
                if (!address.isNullOrEmpty())
                    view.findViewById<View>(R.id.item_location_details_address_details).findViewById<CLMLabel>(R.id.item_location_address_address1).text =
                            address

                // Postal code and city, with an empty string as the third part.
                val city = LocationUtils.prepareAddressLabel(it.postalCode, it.city, "")
                if (!city.isNullOrEmpty())
                    view.findViewById<View>(R.id.item_location_details_address_details).findViewById<CLMLabel>(R.id.item_location_address_address2).text =
                            city


                // Distance appears only when a last known position exists and the station has
                // non-zero latitude and longitude. A coordinate of exactly 0.0 on either axis is
                // treated as missing and hides the label.
                if (model.lastKnownLocation != null) {
                    if (it.latitude != 0.0 && it.longitude != 0.0) {
                        view.findViewById<View>(R.id.item_location_details_address_details).findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.VISIBLE
                        view.findViewById<View>(R.id.item_location_details_address_details).findViewById<CLMLabel>(R.id.item_location_address_distance).text =
                                LocationUtils.formattedSimpleDistanceBetweenLocations(model.lastKnownLocation.latitude,
                                        model.lastKnownLocation.longitude, it.latitude, it.longitude)
                    } else {
                        view.findViewById<View>(R.id.item_location_details_address_details).findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.GONE
                    }
                } else {
                    view.findViewById<View>(R.id.item_location_details_address_details).findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.GONE
                }
            }

            // The navigate control is shown whenever an address exists. A click first reports the
            // station id to the presenter, then launches navigation to the address coordinates.
            if (location.address != null) {
                if ((location.address?.latitude.toString().isNotEmpty()) && (location.address?.longitude.toString().isNotEmpty())) {
                    view.findViewById<View>(R.id.item_location_details_address_details).findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.item_location_details_address_details).findViewById<LinearLayout>(R.id.item_location_address_navigate_view)?.setOnClickListener {
                        presenter.onLocationNavigateClicked("${location.id}")

                        // The coordinates are inserted as plain decimal text. For latitude 48.2
                        // and longitude 16.37, the URI is google.navigation:q=48.2,16.37.
                        val gmmIntentUri = Uri.parse("google.navigation:q=${location.address?.latitude},${location.address?.longitude}")
                        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                            // setPackage limits the intent to the Google Maps app, so no other
                            // navigation app is offered.
                            mapIntent.setPackage("com.google.android.apps.maps")
                        }
                        // If no app handles the intent, ActivityNotFoundException is caught and
                        // the click does nothing beyond the presenter call.
                        try {
                            ContextCompat.startActivity(context, mapIntent, null)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                }
            } else {
                view.findViewById<View>(R.id.item_location_details_address_details).findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility = View.GONE
            }

            // The favourite control is always made visible for a row with an address. The star
            // drawable mirrors isFavourite as of this bind.
            view.findViewById<LinearLayout>(R.id.item_location_details_location_favourite_view).visibility = View.VISIBLE
            if (location.isFavourite) {
                view.findViewById<CLMTintableImageView>(R.id.item_location_details_location_favourite_star).background = context.getDrawable(R.drawable.ic_star_selected)
            } else {
                view.findViewById<CLMTintableImageView>(R.id.item_location_details_location_favourite_star).background = context.getDrawable(R.drawable.ic_star_unselected)
            }

            // Sends the inverse of the flag captured at bind time. The star changes only when a
            // later render binds the updated location, and tapping again before that sends the
            // same value twice.
            view.findViewById<LinearLayout>(R.id.item_location_details_location_favourite_view).setOnClickListener {
                presenter.setFavouriteFlag(!location.isFavourite)
            }
        }
    }

    /**
     * Status "T" takes precedence. The row shows the temporarily-closed title and, if present, the
     * state's temporaryClosedText. Otherwise the row shows openHours, or collapses when that
     * string is empty.
     */
    private fun renderOpenHours(view: View, location: OmvLocation, model: OmvLocationDetailsViewState) {
        if (location.status == "T") {
            showView(view)
            view.findViewById<CLMLabel>(R.id.item_location_details_open_hours_title).text = resources.getString(R.string.location_details_temporary_closed)
            if (model.temporaryClosedText.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_location_details_open_hours_value).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.item_location_details_open_hours_value).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.item_location_details_open_hours_value).text = model.temporaryClosedText
            }
        } else if (location.openHours.isNotEmpty()) {
            showView(view)
            view.findViewById<CLMLabel>(R.id.item_location_details_open_hours_value).text = location.openHours
        } else {
            hideView(view)
        }


    }

    /**
     * Collapses the row when the state's services are null or empty. Otherwise it fills the
     * three-column grid set up in onCreateView with the renderable the state builds.
     */
    private fun renderServices(view: View, model: OmvLocationDetailsViewState) {
        if (model.services.isNullOrEmpty()) {
            hideView(view)
        } else {
            showView(view)
            view.findViewById<CLMListView>(R.id.item_location_details_services_grid).render(model.servicesRenderable(this))
        }
    }

    /**
     * Reads the prices from model.location. Without a location the row collapses, and an empty
     * list collapses it too. A null price list leaves the row's height as it was from an earlier
     * bind.
     */
    private fun renderFuelPrices(view: View, location: OmvLocation, model: OmvLocationDetailsViewState) {
        if (model.location == null) {
            hideView(view)
        } else {
            model.location?.fuelPrices?.let { prices ->
                if (prices.isNotEmpty()) {
                    showView(view)

                    // Finds the latest update time. sortedByDescending puts null timestamps after
                    // all non-null ones, so firstOrNull returns the newest non-null value. For
                    // example, times 10:00, null and 12:00 give 12:00, and an all-null list gives
                    // null.
                    val updateDate = prices.sortedByDescending { it.updateAt }.firstOrNull {
                        it.updateAt != null
                    }?.updateAt

                    val omvBuildConfig = injector(context).instance<OmvBuildConfig>()
                    // The date label is shown only for the omvRo, omvSi and omvAt flavors, and
                    // only when at least one price carries a timestamp.
                    if (updateDate == null || (omvBuildConfig.flavor != "omvRo" &&
                                    omvBuildConfig.flavor != "omvSi" &&
                                    omvBuildConfig.flavor != "omvAt")) {
                        view.findViewById<CLMLabel>(R.id.item_location_details_fuel_prices_date).visibility = View.GONE
                    } else {
                        view.findViewById<CLMLabel>(R.id.item_location_details_fuel_prices_date).visibility = View.VISIBLE
                        // Formats as day.month.year hour:minute with the device's default locale.
                        val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

                        view.findViewById<CLMLabel>(R.id.item_location_details_fuel_prices_date).text =
                                dateFormat.format(updateDate)
                    }

                    // The omvBg, omvCz and omvSk flavors hide the info icon and its label. Other
                    // flavors keep the visibility set in the layout.
                    if ((omvBuildConfig.flavor == "omvBg" || omvBuildConfig.flavor == "omvCz" || omvBuildConfig.flavor == "omvSk")) {
                        view.findViewById<View>(R.id.info_icon).visibility = View.GONE
                        view.findViewById<CLMLabel>(R.id.item_location_details_fuel_prices_info_label).visibility = View.GONE
                    }

                    // The sort order depends on the address country, not on the build flavor.
                    // sortedWith is stable, so prices with equal rank, including all unlisted
                    // products, keep their incoming order.
                    val fuelComparator = fuelNameComparator(location = model.location!!)
                    val sortedFuels = model.location!!.fuelPrices.sortedWith(fuelComparator)
                    view.findViewById<CLMListView>(R.id.item_location_details_fuel_prices_grid).render(sortedFuels.fuelPricesRenderable(omvBuildConfig.flavor))
                } else {
                    hideView(view)
                }
            }
        }
    }


    /**
     * Collapses the row when the state's payment methods are null or empty. Otherwise it fills the
     * five-column grid set up in onCreateView.
     */
    private fun renderPaymentMethods(view: View, model: OmvLocationDetailsViewState) {
        if (model.paymentMethods.isNullOrEmpty()) {
            hideView(view)
        } else {
            showView(view)
            view.findViewById<CLMListView>(R.id.item_location_details_payment_grid).render(model.paymentMethodsRenderable(this))
        }
    }

    /**
     * Collapses the row when there is no phone number. The click listener sits on the whole row
     * view rather than on the button. It reports the number to the presenter, then either places
     * the call or asks for permission.
     */
    private fun renderContact(view: View, location: OmvLocation) {
        if (location.address?.phone.isNullOrEmpty()) {
            hideView(view)
        } else {
            showView(view)
            view.findViewById<CLMButton>(R.id.item_location_details_contact_number_button).text = location.address?.phone
            view.setOnClickListener {
                presenter.callContactButtonPressed(location.address?.phone)
                contactCallIntent(location.address?.phone)
            }
        }
    }

    /**
     * Shows the list, hides the empty panel, and syncs the progress bar with the state.
     */
    private fun showLocationView(model: OmvLocationDetailsViewState) {
        showProgress(model)
        findViewById<CLMListView>(R.id.screen_location_details_list_view).visibility = View.VISIBLE
        findViewById<View>(R.id.screen_location_details_noDataAvailable).visibility = View.GONE
    }

    /**
     * Used when the state has no location. It hides the list and fills the shared empty-state
     * layout with an error illustration and the no-data title and description.
     */
    private fun showNoDataView(model: OmvLocationDetailsViewState) {
        showProgress(model)
        findViewById<CLMListView>(R.id.screen_location_details_list_view).visibility = View.GONE
        findViewById<View>(R.id.screen_location_details_noDataAvailable).visibility = View.VISIBLE

        findViewById<View>(R.id.screen_location_details_noDataAvailable).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setBackgroundResource(R.drawable.il_error_500)
        findViewById<View>(R.id.screen_location_details_noDataAvailable).findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.location_details_no_data_title)
        findViewById<View>(R.id.screen_location_details_noDataAvailable).findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.location_details_no_data_description)
    }

    /**
     * The permission check is left to the presenter. If permission is missing, the presenter is
     * asked to request it and no call is started here.
     */
    private fun contactCallIntent(number: String?) {
        if (presenter.isCallPhonePermissionGranted()) {
            startCallActivity(number)
        } else {
            presenter.askForPermission()
        }
    }

    /**
     * ACTION_CALL dials immediately without a confirmation screen, which is why contactCallIntent
     * checks the permission first. As part of the view contract, the method can also be called
     * from outside this class.
     */
    override fun startCallActivity(phoneNumber: String?) {
        val callIntent = Intent(Intent.ACTION_CALL).apply {
            data = Uri.parse("tel:$phoneNumber")
        }
        ContextCompat.startActivity(context, callIntent, null)
    }

    /**
     * Collapses a list row by setting its height to 0 instead of changing its visibility, so the
     * row stays in the list at zero height. Row views can be recycled, so every branch that shows
     * content calls showView to restore WRAP_CONTENT.
     */
    private fun hideView(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = 0
        view.layoutParams = layoutParams
    }

    private fun showView(view: View) {
        val layoutParams = view.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = layoutParams
    }

    /**
     * Progress visibility follows the state's showProgress flag alone, independent of whether
     * location data exists.
     */
    private fun showProgress(model: OmvLocationDetailsViewState) {
        if (model.showProgress) {
            findViewById<ProgressBar>(R.id.screen_location_details_progress_bar).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.screen_location_details_progress_bar).visibility = View.GONE
        }
    }

    /**
     * Map callback requested by initMap. It stores the configured map, then asks the presenter to
     * render again. addLocationItem needs a non-null googleMap to place the marker, so only a
     * render after this point can add it.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map.setupMap()
        presenter.renderView()
    }

    /**
     * Disables the my-location button and the map toolbar, and adds 48 dp of bottom padding,
     * converted to pixels, so the camera centre sits above the lower edge.
     */
    private fun GoogleMap.setupMap(): GoogleMap {
        uiSettings?.isMyLocationButtonEnabled = false
        uiSettings?.isMapToolbarEnabled = false
        setPadding(0, 0, 0, CLMResourcesResolver.convertDpToPx(48, context))

        val recyclerView = findViewById<CLMListView>(R.id.screen_location_details_list_view).getRecyclerView()

        // When the map is touched, the RecyclerView is told not to intercept the gesture, so drags
        // pan the map instead of scrolling the list.
        mapFragment?.setListener(object : CustomMapFragment.OnTouchListener {
            override fun onTouch() {
                recyclerView.requestDisallowInterceptTouchEvent(true)
            }
        })

        return this
    }

    /**
     * Looks for the map fragment and requests the map asynchronously, at most once. onMapReady
     * receives the result.
     */
    private fun initMap() {
        if (!isMapRendered) {
            // The safe cast leaves mapFragment null if the fragment is missing or of another type.
            // isMapRendered then stays false, and the lookup repeats on the next render.
            mapFragment = baseFragment.fragmentManager?.findFragmentById(R.id.item_location_details_location_map) as? CustomMapFragment

            mapFragment?.let {
                it.getMapAsync(this)
                isMapRendered = true
            }
        }
    }

    /**
     * Draws the single station marker and centres the camera on it at mapDefaultZoom. It acts only
     * when the map is ready, the location is non-null and no marker has been drawn yet.
     */
    private fun addLocationItem(location: OmvLocation?) {
        if (!isMarkerRendered) {
            googleMap?.run {
                if (location != null) {
                    // Clears any earlier overlays so that only this marker remains.
                    clear()

                    // Without an address, the marker and camera fall back to latitude 0.0 and
                    // longitude 0.0.
                    val latLng = when {
                        location.address != null -> LatLng(location.address?.latitude!!, location.address?.longitude!!)
                        else -> LatLng(0.0, 0.0)
                    }

                    addMarker(
                            MarkerOptions().position(latLng)
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_details_marker))
                    )
                    moveCamera(
                            CameraUpdateFactory
                                    .newLatLngZoom(latLng, mapDefaultZoom)
                    )
                    // Set only after a marker has been drawn, so a render with a null location or
                    // without a map can still draw it later.
                    isMarkerRendered = true
                }
            }
        }
    }

    // Each country orders its fuels by a fixed list of product names; unknown products go last
    private fun fuelNameComparator(location: OmvLocation): Comparator<OmvFuelPrice> =
            when (location.address?.country) {
                "SI" -> Comparator<OmvFuelPrice> { price, price1 ->
                    when {
                        // Each listed name takes three checks: both equal gives 0, only the left
                        // gives -1, only the right gives 1. The earliest listed name that either
                        // side matches decides the result. For example, Sprint Diesel compared
                        // with MaxxMotion 95 returns 1 at the MaxxMotion 95 check, so MaxxMotion
                        // 95 sorts first. Two unlisted names reach else and compare equal.
                        price.productNameWeb == "MaxxMotion 100plus" && price1.productNameWeb == "MaxxMotion 100plus" -> 0
                        price.productNameWeb == "MaxxMotion 100plus" -> -1
                        price1.productNameWeb == "MaxxMotion 100plus" -> 1
                        price.productNameWeb == "MaxxMotion Diesel" && price1.productNameWeb == "MaxxMotion Diesel" -> 0
                        price.productNameWeb == "MaxxMotion Diesel" -> -1
                        price1.productNameWeb == "MaxxMotion Diesel" -> 1
                        price.productNameWeb == "MaxxMotion 95" && price1.productNameWeb == "MaxxMotion 95" -> 0
                        price.productNameWeb == "MaxxMotion 95" -> -1
                        price1.productNameWeb == "MaxxMotion 95" -> 1
                        price.productNameWeb == "Sprint Diesel" && price1.productNameWeb == "Sprint Diesel" -> 0
                        price.productNameWeb == "Sprint Diesel" -> -1
                        price1.productNameWeb == "Sprint Diesel" -> 1
                        price.productNameWeb == "Avtoplin (LPG)" && price1.productNameWeb == "Avtoplin (LPG)" -> 0
                        price.productNameWeb == "Avtoplin (LPG)" -> -1
                        price1.productNameWeb == "Avtoplin (LPG)" -> 1
                        price.productNameWeb == "Kurilno olje OMV futurPlus" && price1.productNameWeb == "Kurilno olje OMV futurPlus" -> 0
                        price.productNameWeb == "Kurilno olje OMV futurPlus" -> -1
                        price1.productNameWeb == "Kurilno olje OMV futurPlus" -> 1
                        else -> 0
                    }
                }
                "RO" -> Comparator<OmvFuelPrice> { price, price1 ->
                    when {
                        // The Romanian names carry an "OMV " prefix, and 95 ranks before 100plus.
                        // A name without the prefix, such as MaxxMotion 95, is unlisted here and
                        // sorts after every listed product.
                        price.productNameWeb == "OMV MaxxMotion 95" && price1.productNameWeb == "OMV MaxxMotion 95" -> 0
                        price.productNameWeb == "OMV MaxxMotion 95" -> -1
                        price1.productNameWeb == "OMV MaxxMotion 95" -> 1
                        price.productNameWeb == "OMV MaxxMotion 100plus" && price1.productNameWeb == "OMV MaxxMotion 100plus" -> 0
                        price.productNameWeb == "OMV MaxxMotion 100plus" -> -1
                        price1.productNameWeb == "OMV MaxxMotion 100plus" -> 1
                        price.productNameWeb == "OMV Diesel" && price1.productNameWeb == "OMV Diesel" -> 0
                        price.productNameWeb == "OMV Diesel" -> -1
                        price1.productNameWeb == "OMV Diesel" -> 1
                        price.productNameWeb == "OMV MaxxMotion Diesel" && price1.productNameWeb == "OMV MaxxMotion Diesel" -> 0
                        price.productNameWeb == "OMV MaxxMotion Diesel" -> -1
                        price1.productNameWeb == "OMV MaxxMotion Diesel" -> 1
                        price.productNameWeb == "LPG" && price1.productNameWeb == "LPG" -> 0
                        price.productNameWeb == "LPG" -> -1
                        price1.productNameWeb == "LPG" -> 1
                        else -> 0
                    }
                }
                "BG" -> Comparator<OmvFuelPrice> { price, price1 ->
                    when {
                        // Ranks eight names for BG, ending with AdBlue, LPG and CNG in that order.
                        price.productNameWeb == "MaxxMotion 100plus" && price1.productNameWeb == "MaxxMotion 100plus" -> 0
                        price.productNameWeb == "MaxxMotion 100plus" -> -1
                        price1.productNameWeb == "MaxxMotion 100plus" -> 1
                        price.productNameWeb == "MaxxMotion Diesel" && price1.productNameWeb == "MaxxMotion Diesel" -> 0
                        price.productNameWeb == "MaxxMotion Diesel" -> -1
                        price1.productNameWeb == "MaxxMotion Diesel" -> 1
                        price.productNameWeb == "MaxxMotion 95" && price1.productNameWeb == "MaxxMotion 95" -> 0
                        price.productNameWeb == "MaxxMotion 95" -> -1
                        price1.productNameWeb == "MaxxMotion 95" -> 1
                        price.productNameWeb == "Super 95" && price1.productNameWeb == "Super 95" -> 0
                        price.productNameWeb == "Super 95" -> -1
                        price1.productNameWeb == "Super 95" -> 1
                        price.productNameWeb == "Diesel" && price1.productNameWeb == "Diesel" -> 0
                        price.productNameWeb == "Diesel" -> -1
                        price1.productNameWeb == "Diesel" -> 1
                        price.productNameWeb == "AdBlue" && price1.productNameWeb == "AdBlue" -> 0
                        price.productNameWeb == "AdBlue" -> -1
                        price1.productNameWeb == "AdBlue" -> 1
                        price.productNameWeb == "LPG" && price1.productNameWeb == "LPG" -> 0
                        price.productNameWeb == "LPG" -> -1
                        price1.productNameWeb == "LPG" -> 1
                        price.productNameWeb == "CNG" && price1.productNameWeb == "CNG" -> 0
                        price.productNameWeb == "CNG" -> -1
                        price1.productNameWeb == "CNG" -> 1
                        else -> 0
                    }
                }
                "SK" -> Comparator<OmvFuelPrice> { price, price1 ->
                    when {
                        // Uses the same ranking as BG, except that Natural 95 takes the place of
                        // Super 95.
                        price.productNameWeb == "MaxxMotion 100plus" && price1.productNameWeb == "MaxxMotion 100plus" -> 0
                        price.productNameWeb == "MaxxMotion 100plus" -> -1
                        price1.productNameWeb == "MaxxMotion 100plus" -> 1
                        price.productNameWeb == "MaxxMotion Diesel" && price1.productNameWeb == "MaxxMotion Diesel" -> 0
                        price.productNameWeb == "MaxxMotion Diesel" -> -1
                        price1.productNameWeb == "MaxxMotion Diesel" -> 1
                        price.productNameWeb == "MaxxMotion 95" && price1.productNameWeb == "MaxxMotion 95" -> 0
                        price.productNameWeb == "MaxxMotion 95" -> -1
                        price1.productNameWeb == "MaxxMotion 95" -> 1
                        price.productNameWeb == "Natural 95" && price1.productNameWeb == "Natural 95" -> 0
                        price.productNameWeb == "Natural 95" -> -1
                        price1.productNameWeb == "Natural 95" -> 1
                        price.productNameWeb == "Diesel" && price1.productNameWeb == "Diesel" -> 0
                        price.productNameWeb == "Diesel" -> -1
                        price1.productNameWeb == "Diesel" -> 1
                        price.productNameWeb == "AdBlue" && price1.productNameWeb == "AdBlue" -> 0
                        price.productNameWeb == "AdBlue" -> -1
                        price1.productNameWeb == "AdBlue" -> 1
                        price.productNameWeb == "LPG" && price1.productNameWeb == "LPG" -> 0
                        price.productNameWeb == "LPG" -> -1
                        price1.productNameWeb == "LPG" -> 1
                        price.productNameWeb == "CNG" && price1.productNameWeb == "CNG" -> 0
                        price.productNameWeb == "CNG" -> -1
                        price1.productNameWeb == "CNG" -> 1
                        else -> 0
                    }
                }
                "AT" -> Comparator<OmvFuelPrice> { price, price1 ->
                    when {
                        price.productNameWeb == "MaxxMotion Super 100plus" && price1.productNameWeb == "MaxxMotion Super 100plus" -> 0
                        price.productNameWeb == "MaxxMotion Super 100plus" -> -1
                        price1.productNameWeb == "MaxxMotion Super 100plus" -> 1
                        price.productNameWeb == "MaxxMotion Performance Diesel" && price1.productNameWeb == "MaxxMotion Performance Diesel" -> 0
                        price.productNameWeb == "MaxxMotion Performance Diesel" -> -1
                        price1.productNameWeb == "MaxxMotion Performance Diesel" -> 1
                        price.productNameWeb == "Super 95" && price1.productNameWeb == "Super 95" -> 0
                        price.productNameWeb == "Super 95" -> -1
                        price1.productNameWeb == "Super 95" -> 1
                        price.productNameWeb == "OMV Diesel" && price1.productNameWeb == "OMV Diesel" -> 0
                        price.productNameWeb == "OMV Diesel" -> -1
                        price1.productNameWeb == "OMV Diesel" -> 1
                        price.productNameWeb == "AdBlue" && price1.productNameWeb == "AdBlue" -> 0
                        price.productNameWeb == "AdBlue" -> -1
                        price1.productNameWeb == "AdBlue" -> 1
                        price.productNameWeb == "CNG" && price1.productNameWeb == "CNG" -> 0
                        price.productNameWeb == "CNG" -> -1
                        price1.productNameWeb == "CNG" -> 1
                        price.productNameWeb == "LPG" && price1.productNameWeb == "LPG" -> 0
                        price.productNameWeb == "LPG" -> -1
                        price1.productNameWeb == "LPG" -> 1
                        price.productNameWeb == "Heiz\u00f6l" && price1.productNameWeb == "Heiz\u00f6l" -> 0
                        price.productNameWeb == "Heiz\u00f6l" -> -1
                        price1.productNameWeb == "Heiz\u00f6l" -> 1
                        price.productNameWeb == "Wasserstoff" && price1.productNameWeb == "Wasserstoff" -> 0
                        price.productNameWeb == "Wasserstoff" -> -1
                        price1.productNameWeb == "Wasserstoff" -> 1
                        else -> 0
                    }
                }
                else -> Comparator<OmvFuelPrice> { price, price1 ->
                    when {
                        // Used for any other country, including a null address. It spells the top
                        // product "MaxxMotion 100+" with a plus sign, so a "MaxxMotion 100plus"
                        // entry is unlisted here and sorts last.
                        price.productNameWeb == "MaxxMotion 100+" && price1.productNameWeb == "MaxxMotion 100+" -> 0
                        price.productNameWeb == "MaxxMotion 100+" -> -1
                        price1.productNameWeb == "MaxxMotion 100+" -> 1
                        price.productNameWeb == "MaxxMotion Diesel" && price1.productNameWeb == "MaxxMotion Diesel" -> 0
                        price.productNameWeb == "MaxxMotion Diesel" -> -1
                        price1.productNameWeb == "MaxxMotion Diesel" -> 1
                        price.productNameWeb == "MaxxMotion 95" && price1.productNameWeb == "MaxxMotion 95" -> 0
                        price.productNameWeb == "MaxxMotion 95" -> -1
                        price1.productNameWeb == "MaxxMotion 95" -> 1
                        price.productNameWeb == "Super Natural 95" && price1.productNameWeb == "Super Natural 95" -> 0
                        price.productNameWeb == "Super Natural 95" -> -1
                        price1.productNameWeb == "Super Natural 95" -> 1
                        price.productNameWeb == "Diesel" && price1.productNameWeb == "Diesel" -> 0
                        price.productNameWeb == "Diesel" -> -1
                        price1.productNameWeb == "Diesel" -> 1
                        price.productNameWeb == "LPG" && price1.productNameWeb == "LPG" -> 0
                        price.productNameWeb == "LPG" -> -1
                        price1.productNameWeb == "LPG" -> 1
                        else -> 0
                    }
                }
            }
}
