/*
 * Shows the details of a single station location as the view half of a presenter contract, hosting
 * a map in the first row of a scrolling list. inject must run before init and render, since it
 * resolves the presenter, the image renderer and the hosting fragment that later steps use. render
 * switches between the list and a no-data view, then binds five rows: address with map, fuel
 * prices, opening hours, services and contact. Each row hides itself by shrinking to zero height
 * when its data is empty. The map is looked up once and loaded asynchronously; its ready callback
 * stores the map and asks the presenter to render again, and only then can the single location
 * marker be placed. The build flavor and the address country code pick the street label format,
 * whether the price date and info label show, and the order of fuel products.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.huawei

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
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
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract.OmvFuelPrice
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract.OmvLocation
import com.talronor.clm.mobile.enterprise.omv.location.presentation.map.CustomHuaweiMapFragment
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
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Locale

class OmvHuaweiLocationDetailsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr), OmvLocationContract.OmvLocationDetailsView,
        OnMapReadyCallback {

    companion object {
        /**
         * Navigation point built from this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_location_huawei_details_omv)
    }

    /**
     * Taken from the injected ActivityWrapper in inject; not read anywhere else in this class.
     */
    private var activity: AppCompatActivity? = null
    /**
     * Hosting fragment set in inject; initMap and onMapDestroy use its parentFragmentManager, so
     * calling either before inject throws UninitializedPropertyAccessException.
     */
    private lateinit var baseFragment: BaseFragment

    private var imageRenderer: ImageRenderer? = null

    /**
     * Zoom level passed with the marker position to newLatLngZoom when the camera is first moved.
     */
    private val mapDefaultZoom = 15f

    /**
     * Resolved in inject with this view and the fragment as the binding argument, so each screen
     * instance gets a presenter tied to itself.
     */
    override lateinit var presenter: OmvLocationContract.OmvLocationDetailsPresenter

    /**
     * Stays null until onMapReady runs, so addLocationItem does nothing on any render that happens
     * before the map has loaded.
     */
    private var huaweiMap: HuaweiMap? = null
    /**
     * Becomes true only after the map fragment was found and getMapAsync was called. If the
     * fragment is not found yet, the next render tries the lookup again.
     */
    private var isMapRendered = false
    /**
     * Set after the first marker is drawn. Later renders then skip clearing the map and moving the
     * camera, even if the location in the state has changed.
     */
    private var isMarkerRendered = false
    /**
     * Fragment found by id in initMap. It is also used to attach the touch listener in setupMap
     * and is removed in onMapDestroy.
     */
    private var mapFragment: CustomHuaweiMapFragment? = null

    /**
     * All lookups go through the Kodein injector of the context. The first two are scoped to the
     * fragment; the activity wrapper and menu view are taken untagged from the global container.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        imageRenderer = (injector(context) as KodeinAwareBase).with(fragment as Fragment).instance()
        presenter = (injector(context) as KodeinAwareBase).with<Pair<OmvLocationContract.OmvLocationDetailsView, Fragment>>(this to fragment).instance()
        // The shared menu view is hidden while this screen is shown.
        activity = (injector(context) as KodeinAwareBase).kodein.instance<ActivityWrapper>(tag = null).activity
        (injector(context) as KodeinAwareBase).kodein.instance<MenuContract.View>(tag = null).hide()
        baseFragment = fragment
    }

    /**
     * Removes the map fragment from the parent fragment manager so it does not outlive the screen.
     * commit throws IllegalStateException when the manager has already saved its state, and that
     * exception is caught and dropped here.
     */
    override fun onMapDestroy() {
        try {
            mapFragment?.let {
                baseFragment.parentFragmentManager
                        .beginTransaction()
                        .remove(it)
                        .commit()
            }
        } catch (e: IllegalStateException) {

        }
    }

    /**
     * Calls the contract's default init first, then sets up the toolbar and registers the row
     * layouts that render relies on.
     */
    override fun init() {
        super<OmvLocationContract.OmvLocationDetailsView>.init()

        with (findViewById<CLMToolbar>(R.id.screen_location_details_toolbar)) {
            setState(ToolbarContract.State.BACK)
            setTitle(R.string.location_details_title)
            // Back click first hides the root view, so the page disappears at once, and then lets
            // the presenter handle navigation.
            setOnLeftIconClick {
                this@OmvHuaweiLocationDetailsScreen.findViewById<OmvHuaweiLocationDetailsScreen>(R.id.screen_location_details_root_view).visibility = View.GONE
                presenter.onBackClick()
            }
            setLeftCustomIcon(ContextCompat.getDrawable(context, R.drawable.ic_back))
        }

        // Registers the six row layouts by numeric view type. render's getViewTypeForPos and
        // onCreateView use these same numbers, so they must stay in step with this list.
        findViewById<CLMListView>(R.id.screen_location_details_list_view).setViewTypes(listOf(
                Architecture.CLMListView.ViewType(1, R.layout.item_location_huawei_details_map),
                Architecture.CLMListView.ViewType(2, R.layout.item_location_details_grid_fuel_prices),
                Architecture.CLMListView.ViewType(3, R.layout.item_location_details_open_hours),
                Architecture.CLMListView.ViewType(4, R.layout.item_location_details_grid_services),
                Architecture.CLMListView.ViewType(5, R.layout.item_location_details_grid_payment),
                Architecture.CLMListView.ViewType(6, R.layout.item_transaction_details_contact)
        ))
    }

    /**
     * Called for every new view state, including the repeat that follows onMapReady. Visibility
     * and progress are set first; then the list is rebound, the map is requested if needed, and
     * the marker is placed if possible.
     */
    override fun render(state: OmvLocationContract.OmvLocationDetailsViewState) {
        if (state.location == null) {
            showNoDataView(state)
        } else {
            showLocationView(state)
        }

        // The list is rebound only when there is a location. With a null location only the no-data
        // view is shown, and addLocationItem ignores the null below.
        state.location?.let { location ->
            findViewById<CLMListView>(R.id.screen_location_details_list_view).render(object : Architecture.CLMListView.Renderable {
                // Five fixed rows, one per section. A section with no data keeps its row but gets
                // zero height from hideView.
                override val size: Int = 5

                // Maps list positions to the view types registered in init. Position 4 uses type
                // 6, the contact layout. Type 5, the payment layout, is only reached through the
                // else branch, which pairs with renderPaymentMethods in bindView.
                override fun getViewTypeForPos(position: Int): Int = when (position) {
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    3 -> 4
                    4 -> 6
                    else -> 5
                }

                override fun bindView(view: View, position: Int) {
                    when (position) {
                        0 -> renderLocationDetails(view, location, state)
                        1 -> renderFuelPrices(view, location, state)
                        2 -> renderOpenHours(view, location, state)
                        3 -> renderServices(view, state)
                        4 -> renderContact(view, location)
                        else -> renderPaymentMethods(view, state)
                    }
                }

                // Runs once for each newly created row view, so grid layout, column count and
                // spacing are set here rather than on every bind. Adding a decorator on every bind
                // would stack spacing.
                override fun onCreateView(view: View, viewType: Int) {
                    when (viewType) {
                        // Fuel price grid: three columns, with spacing of 8dp converted to pixels
                        // through the display density (for example 8 × 2.0 = 16px on a density-2
                        // screen).
                        2 -> {
                            view.findViewById<CLMListView>(R.id.item_location_details_fuel_prices_grid)
                                    .setLayout(layoutId = R.layout.item_location_details_grid_fuel_price_item)
                            view.findViewById<CLMListView>(R.id.item_location_details_fuel_prices_grid)
                                    .setGridColumns(columns = 3)
                            view.findViewById<CLMListView>(R.id.item_location_details_fuel_prices_grid)
                                    .toggleListMode()
                            view.findViewById<CLMListView>(R.id.item_location_details_fuel_prices_grid)
                                    .addItemDecorator(
                                            SpacingItemDecoration(SpacingItemDecoration.SpacingType.GRID_LOCATION_SERVICES,
                                                    resources.displayMetrics.density * 8f))
                        }
                        // Services grid, set up the same way as the fuel grid: three columns with
                        // 8dp spacing.
                        4 -> {
                            view.findViewById<CLMListView>(R.id.item_location_details_services_grid)
                                    .setLayout(layoutId = R.layout.item_location_details_grid_services_item)
                            view.findViewById<CLMListView>(R.id.item_location_details_services_grid)
                                    .setGridColumns(columns = 3)
                            view.findViewById<CLMListView>(R.id.item_location_details_services_grid)
                                    .toggleListMode()
                            view.findViewById<CLMListView>(R.id.item_location_details_services_grid)
                                    .addItemDecorator(
                                            SpacingItemDecoration(SpacingItemDecoration.SpacingType.GRID_LOCATION_SERVICES,
                                                    resources.displayMetrics.density * 8f))
                        }
                        // Payment grid: five columns and no spacing decorator.
                        5 -> {
                            view.findViewById<CLMListView>(R.id.item_location_details_payment_grid)
                                    .setLayout(layoutId = R.layout.item_location_details_grid_payment_item)
                            view.findViewById<CLMListView>(R.id.item_location_details_payment_grid)
                                    .setGridColumns(columns = 5)
                            view.findViewById<CLMListView>(R.id.item_location_details_payment_grid)
                                    .toggleListMode()
                        }
                    }
                }
            })
        }

        // Called after the list is bound, because the map fragment lives inside the first row's
        // layout and is looked up by id.
        initMap()
        // Does nothing until onMapReady has stored the map; the render the presenter triggers from
        // onMapReady then places the marker.
        addLocationItem(state.location)

    }

    /**
     * Binds the first row, which holds the address block, the map, navigation and the favourite
     * star. A null address collapses the whole row, map included.
     */
    private fun renderLocationDetails(view: View, location: OmvLocation, state: OmvLocationContract.OmvLocationDetailsViewState) {
        if (location.address == null) {
            hideView(view)
        } else {
            view.findViewById<CLMLabel>(R.id.item_location_address_nearest_station).visibility = View.GONE

            // An empty brand leaves the name label with whatever text it already had.
            if (location.brand.isNotEmpty())
                view.findViewById<View>(R.id.item_location_details_address_details).findViewById<CLMLabel>(R.id.item_location_address_name).text = location.brand

            // Flavors omvCz and omvSi build the street line from the road number; every other
            // flavor uses the house number. The apartment number is used in both cases.
            location.address?.let { address ->
                val flavor = (injector(context) as KodeinAwareBase).kodein.instance<OmvBuildConfig>(tag = null).flavor
                val streetLabel = if (flavor == "omvCz"
                        || flavor == "omvSi"
                ) {
                    LocationUtils.prepareStreetLabel(address.street, address.roadNumber, address.apartmentNumber)
                } else {
                    LocationUtils.prepareStreetLabel(address.street, address.house, address.apartmentNumber)
                }

                // The street and city lines are only overwritten when the prepared label is
                // non-null and non-empty; otherwise the label keeps its previous text.
                streetLabel?.let {
                    if (it.isNotEmpty()) {
                        view.findViewById<View>(R.id.item_location_details_address_details).findViewById<CLMLabel>(
                                R.id.item_location_address_address1).text = it
                    }
                }

                // The city line is built from the postal code and city, with an empty string as
                // the third part.
                val cityLabel = LocationUtils.prepareAddressLabel(address.postalCode, address.city, "")

                cityLabel?.let {
                    if (it.isNotEmpty()) {
                        view.findViewById<View>(R.id.item_location_details_address_details).findViewById<CLMLabel>(R.id.item_location_address_address2)
                                .text = it
                    }
                }

                // Distance shows only when the state has a last known position and the station has
                // non-zero coordinates. A station with latitude 0.0, or no known user position,
                // hides the label.
                state.lastKnownLocation?.let { lastKnownLocation ->
                    if (address.latitude != 0.0 && address.longitude != 0.0) {
                        view.findViewById<View>(R.id.item_location_details_address_details).findViewById<CLMLabel>(R.id.item_location_address_distance).visibility =
                                View.VISIBLE
                        view.findViewById<View>(R.id.item_location_details_address_details).findViewById<CLMLabel>(R.id.item_location_address_distance)
                                .text = LocationUtils.formattedSimpleDistanceBetweenLocations(lastKnownLocation.latitude, lastKnownLocation.longitude, address.latitude, address.longitude)
                    } else {
                        view.findViewById<View>(R.id.item_location_details_address_details).findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.GONE
                    }
                } ?: run {
                    view.findViewById<View>(R.id.item_location_details_address_details).findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.GONE
                }
            }

            // Shows the navigate button and wires its click. The click reports the location id to
            // the presenter, then opens a navigation URI with the station's latitude and longitude
            // as the destination.
            if (location.address != null) {
                if (location.address?.latitude.toString().isNotEmpty() && location.address?.longitude.toString().isNotEmpty()) {
                    view.findViewById<View>(R.id.item_location_details_address_details).findViewById<LinearLayout>(
                            R.id.item_location_address_navigate_view).visibility = View.VISIBLE
                    view.findViewById<View>(R.id.item_location_details_address_details).findViewById<LinearLayout>(
                            R.id.item_location_address_navigate_view)?.setOnClickListener {
                        presenter.onLocationNavigateClicked("${location.id}")

                        val uri = Uri.parse("petalmaps://navigation?daddr=${location.address?.latitude},${location.address?.longitude}")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // If no installed app handles the navigation URI, the
                        // ActivityNotFoundException is caught and the click does nothing more.
                        try {
                            ContextCompat.startActivity(context, intent, null)
                        } catch (e: ActivityNotFoundException) {
                            // Ignore
                        }
                    }
                }
            } else {
                view.findViewById<View>(R.id.item_location_details_address_details).findViewById<LinearLayout>(
                        R.id.item_location_address_navigate_view).visibility = View.GONE
            }

            // The star is shown as the view's background drawable, chosen from the location's
            // current favourite flag.
            view.findViewById<LinearLayout>(R.id.item_location_details_location_favourite_view).visibility = View.VISIBLE
            if (location.isFavourite) {
                view.findViewById<CLMTintableImageView>(R.id.item_location_details_location_favourite_star)
                        .background = context.getDrawable(R.drawable.ic_star_selected)
            } else {
                view.findViewById<CLMTintableImageView>(R.id.item_location_details_location_favourite_star)
                        .background = context.getDrawable(R.drawable.ic_star_unselected)
            }

            // The click sends the opposite of the flag captured at bind time. Toggling twice
            // depends on the presenter rendering a new state with the updated location in between.
            view.findViewById<LinearLayout>(R.id.item_location_details_location_favourite_view).setOnClickListener {
                presenter.setFavouriteFlag(!location.isFavourite)
            }
        }
    }

    /**
     * Status "T" replaces the opening hours with the temporarily-closed title and an optional text
     * from the state. Otherwise the row shows the location's openHours string, or collapses when
     * that string is empty.
     */
    private fun renderOpenHours(view: View, location: OmvLocation, state: OmvLocationContract.OmvLocationDetailsViewState) {
        val isTemporaryClosed = location.status == "T"
        if (isTemporaryClosed) {
            showView(view)
            view.findViewById<CLMLabel>(R.id.item_location_details_open_hours_title).text = resources.getString(R.string.location_details_temporary_closed)
            // A null or empty closure text hides the value label and leaves only the title
            // visible.
            if (state.temporaryClosedText.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_location_details_open_hours_value).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.item_location_details_open_hours_value).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.item_location_details_open_hours_value).text = state.temporaryClosedText
            }
        } else {
            (if (location.openHours.isNotEmpty()) {
                // In this branch the title label is not set, so it keeps the text from the layout
                // or from an earlier bind.
                showView(view)
                view.findViewById<CLMLabel>(R.id.item_location_details_open_hours_value).text = location.openHours
            } else hideView(view))
        }
    }

    /**
     * Collapses the row when the state has no services. Otherwise it fills the services grid,
     * turning each service into a string resource id through LocationUtils.getServicesTitle.
     */
    private fun renderServices(view: View, state: OmvLocationContract.OmvLocationDetailsViewState) {
        (if (state.services.isEmpty()) {
            hideView(view)
        } else {
            showView(view)
            view.findViewById<CLMListView>(R.id.item_location_details_services_grid).render(object : Architecture.CLMListView.Renderable {
                override val size: Int
                    get() = state.services.size

                override fun bindView(view: View, position: Int) {
                    view.findViewById<CLMLabel>(R.id.item_location_details_grid_services_item_name).text = context.getString(LocationUtils.getServicesTitle(state.services[position]))
                }
            })
        })
    }

    /**
     * Reads from state.location rather than the location parameter; render only binds rows when
     * state.location is non-null. The row collapses when there are no fuel prices.
     */
    private fun renderFuelPrices(view: View, location: OmvLocation, state: OmvLocationContract.OmvLocationDetailsViewState) {
        state.location ?: run {
            hideView(view)
        }
        state.location?.let {
            if (it.fuelPrices.isNotEmpty()) {
                showView(view)

                // Sorting by updateAt in descending order puts null timestamps last, so the first
                // non-null entry holds the newest update time. If no price has a timestamp, the
                // result is null.
                val latestUpdate = it.fuelPrices.sortedWith(compareByDescending<OmvFuelPrice> { price -> price.updateAt })
                        .find { price -> price.updateAt != null }?.updateAt
                val flavor = (injector(context) as KodeinAwareBase).kodein.instance<OmvBuildConfig>(tag = null).flavor
                // The date of the newest price, shown as day.month.year hours:minutes in the
                // device locale, appears only for flavors omvRo, omvSi and omvAt and only when a
                // timestamp exists.
                if (latestUpdate != null && (flavor == "omvRo"
                        || flavor == "omvSi"
                                || flavor == "omvAt")
                ) {
                    view.findViewById<CLMLabel>(R.id.item_location_details_fuel_prices_date).visibility = View.VISIBLE
                    view.findViewById<CLMLabel>(R.id.item_location_details_fuel_prices_date).text =
                            SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(latestUpdate)
                } else {
                    view.findViewById<CLMLabel>(R.id.item_location_details_fuel_prices_date).visibility = View.GONE
                }
                // Flavors omvBg, omvCz and omvSk hide the info icon and label. Other flavors leave
                // them as the layout defines them.
                if (flavor == "omvBg" || flavor == "omvCz" || flavor == "omvSk") {
                    view.findViewById<View>(R.id.info_icon).visibility = View.GONE
                    view.findViewById<CLMLabel>(R.id.item_location_details_fuel_prices_info_label).visibility = View.GONE
                }
                // Product order depends on the country code of the address, not the flavor.
                // sortedWith is stable, so prices the comparator treats as equal keep their
                // incoming order.
                val fuelNameComparator = fuelNameComparator(it)
                val fuelPricesSorted = it.fuelPrices.sortedWith(fuelNameComparator)
                view.findViewById<CLMListView>(R.id.item_location_details_fuel_prices_grid).render(OmvHuaweiLocationDetailsScreenFuelPricesRenderable(fuelPricesSorted, flavor))
            } else {
                hideView(view)
            }
        }
    }

    /**
     * Collapses the row when the state has no payment methods. Otherwise it fills a grid whose
     * items show the payment method strings as given.
     */
    private fun renderPaymentMethods(view: View, state: OmvLocationContract.OmvLocationDetailsViewState) {
        (if (state.paymentMethods.isEmpty()) {
            hideView(view)
        } else {
            showView(view)
            view.findViewById<CLMListView>(R.id.item_location_details_payment_grid).render(object : Architecture.CLMListView.Renderable {
                override val size: Int
                    get() = state.paymentMethods.size

                override fun bindView(view: View, position: Int) {
                    view.findViewById<CLMLabel>(R.id.item_location_details_grid_payment_item_name).text = state.paymentMethods[position]
                }
            })
        })
    }

    /**
     * The row shows only when the address has a non-empty phone number. A tap anywhere on the row
     * reports the call to the presenter and then tries to place the call.
     */
    private fun renderContact(view: View, location: OmvLocation) {
        (if (location.address?.phone.isNullOrEmpty()) {
            hideView(view)
        } else {
            showView(view)
            view.findViewById<CLMButton>(R.id.item_location_details_contact_number_button).text = location.address?.phone
            view.setOnClickListener {
                presenter.callContactButtonPressed(location.address?.phone)
                contactCallIntent(location.address?.phone)
            }
        })
    }

    /**
     * A call starts only if the presenter reports CALL_PHONE as granted. Otherwise the presenter
     * is asked to request it, and this tap places no call.
     */
    private fun contactCallIntent(number: String?) {
        if (presenter.isCallPhonePermissionGranted()) {
            startCallActivity(number)
        } else {
            presenter.askForPermission()
        }
    }

    /**
     * ACTION_CALL dials straight away rather than opening the dialer, which is why
     * contactCallIntent checks the permission first. It is also public through the view contract,
     * so the presenter can start the call once permission is granted.
     */
    override fun startCallActivity(phoneNumber: String?) {
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:$phoneNumber")
        ContextCompat.startActivity(context, intent, null)
    }

    /**
     * Shows the list and hides the no-data view; the progress bar follows state.showProgress in
     * both this and the no-data case.
     */
    private fun showLocationView(state: OmvLocationContract.OmvLocationDetailsViewState) {
        showProgress(state)
        findViewById<CLMListView>(R.id.screen_location_details_list_view).visibility = View.VISIBLE
        findViewById<View>(R.id.screen_location_details_noDataAvailable).visibility = View.GONE
    }

    /**
     * Swaps the list for the shared empty-state view and fills it with the error illustration and
     * the no-data title and description.
     */
    private fun showNoDataView(state: OmvLocationContract.OmvLocationDetailsViewState) {
        showProgress(state)
        findViewById<CLMListView>(R.id.screen_location_details_list_view).visibility = View.GONE
        findViewById<View>(R.id.screen_location_details_noDataAvailable).visibility = View.VISIBLE
        findViewById<View>(R.id.screen_location_details_noDataAvailable).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setBackgroundResource(R.drawable.il_error_500)
        findViewById<View>(R.id.screen_location_details_noDataAvailable).findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.location_details_no_data_title)
        findViewById<View>(R.id.screen_location_details_noDataAvailable).findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.location_details_no_data_description)
    }

    private fun showProgress(state: OmvLocationContract.OmvLocationDetailsViewState) {
        if (state.showProgress)
            findViewById<ProgressBar>(R.id.screen_location_details_progress_bar).visibility = View.VISIBLE
        else
            findViewById<ProgressBar>(R.id.screen_location_details_progress_bar).visibility = View.GONE

    }

    /**
     * Collapses a row by setting its height to 0 instead of making it GONE, so the row keeps its
     * list position. The layout params are assigned back so the view lays itself out again.
     */
    private fun hideView(view: View) {
        val params: ViewGroup.LayoutParams = view.layoutParams
        params.height = 0
        view.layoutParams = params
    }

    /**
     * Undoes hideView by restoring wrap-content height. Rows are recycled, so a bind that shows
     * content must call this in case the view was collapsed earlier.
     */
    private fun showView(view: View) {
        val params: ViewGroup.LayoutParams = view.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    }

    // Known product names come first, in the listed order; any other names are treated as equal.
    private fun fuelNameComparator(location: OmvLocation): Comparator<OmvFuelPrice> {

        // One comparator per country code, with a null or unlisted country using the else list.
        // Each pair is checked against the names in order, and the first name matched on either
        // side decides. For SK, [LPG, X, MaxxMotion 95, Diesel] sorts to [MaxxMotion 95, Diesel,
        // LPG, X].
        return when (location.address?.country) {
            "SK" -> Comparator<OmvFuelPrice> { first, second ->
                when {
                    // Both sides equal to the current name gives 0; otherwise the side holding the
                    // name sorts first. This same three-line pattern repeats for every name in
                    // every branch.
                    first.productNameWeb == "MaxxMotion 100plus" && second.productNameWeb == "MaxxMotion 100plus" -> 0
                    first.productNameWeb == "MaxxMotion 100plus" -> -1
                    second.productNameWeb == "MaxxMotion 100plus" -> 1
                    first.productNameWeb == "MaxxMotion Diesel" && second.productNameWeb == "MaxxMotion Diesel" -> 0
                    first.productNameWeb == "MaxxMotion Diesel" -> -1
                    second.productNameWeb == "MaxxMotion Diesel" -> 1
                    first.productNameWeb == "MaxxMotion 95" && second.productNameWeb == "MaxxMotion 95" -> 0
                    first.productNameWeb == "MaxxMotion 95" -> -1
                    second.productNameWeb == "MaxxMotion 95" -> 1
                    first.productNameWeb == "Natural 95" && second.productNameWeb == "Natural 95" -> 0
                    first.productNameWeb == "Natural 95" -> -1
                    second.productNameWeb == "Natural 95" -> 1
                    first.productNameWeb == "Diesel" && second.productNameWeb == "Diesel" -> 0
                    first.productNameWeb == "Diesel" -> -1
                    second.productNameWeb == "Diesel" -> 1
                    first.productNameWeb == "AdBlue" && second.productNameWeb == "AdBlue" -> 0
                    first.productNameWeb == "AdBlue" -> -1
                    second.productNameWeb == "AdBlue" -> 1
                    first.productNameWeb == "LPG" && second.productNameWeb == "LPG" -> 0
                    first.productNameWeb == "LPG" -> -1
                    second.productNameWeb == "LPG" -> 1
                    first.productNameWeb == "CNG" && second.productNameWeb == "CNG" -> 0
                    first.productNameWeb == "CNG" -> -1
                    second.productNameWeb == "CNG" -> 1
                    else -> 0
                }
            }
            "SI" -> Comparator<OmvFuelPrice> { first, second ->
                when {
                    first.productNameWeb == "MaxxMotion 100plus" && second.productNameWeb == "MaxxMotion 100plus" -> 0
                    first.productNameWeb == "MaxxMotion 100plus" -> -1
                    second.productNameWeb == "MaxxMotion 100plus" -> 1
                    first.productNameWeb == "MaxxMotion Diesel" && second.productNameWeb == "MaxxMotion Diesel" -> 0
                    first.productNameWeb == "MaxxMotion Diesel" -> -1
                    second.productNameWeb == "MaxxMotion Diesel" -> 1
                    first.productNameWeb == "MaxxMotion 95" && second.productNameWeb == "MaxxMotion 95" -> 0
                    first.productNameWeb == "MaxxMotion 95" -> -1
                    second.productNameWeb == "MaxxMotion 95" -> 1
                    first.productNameWeb == "Sprint Diesel" && second.productNameWeb == "Sprint Diesel" -> 0
                    first.productNameWeb == "Sprint Diesel" -> -1
                    second.productNameWeb == "Sprint Diesel" -> 1
                    first.productNameWeb == "Avtoplin (LPG)" && second.productNameWeb == "Avtoplin (LPG)" -> 0
                    first.productNameWeb == "Avtoplin (LPG)" -> -1
                    second.productNameWeb == "Avtoplin (LPG)" -> 1
                    first.productNameWeb == "Kurilno olje OMV futurPlus" && second.productNameWeb == "Kurilno olje OMV futurPlus" -> 0
                    first.productNameWeb == "Kurilno olje OMV futurPlus" -> -1
                    second.productNameWeb == "Kurilno olje OMV futurPlus" -> 1
                    else -> 0
                }
            }
            "RO" -> Comparator<OmvFuelPrice> { first, second ->
                when {
                    first.productNameWeb == "OMV MaxxMotion 95" && second.productNameWeb == "OMV MaxxMotion 95" -> 0
                    first.productNameWeb == "OMV MaxxMotion 95" -> -1
                    second.productNameWeb == "OMV MaxxMotion 95" -> 1
                    first.productNameWeb == "OMV MaxxMotion 100plus" && second.productNameWeb == "OMV MaxxMotion 100plus" -> 0
                    first.productNameWeb == "OMV MaxxMotion 100plus" -> -1
                    second.productNameWeb == "OMV MaxxMotion 100plus" -> 1
                    first.productNameWeb == "OMV Diesel" && second.productNameWeb == "OMV Diesel" -> 0
                    first.productNameWeb == "OMV Diesel" -> -1
                    second.productNameWeb == "OMV Diesel" -> 1
                    first.productNameWeb == "OMV MaxxMotion Diesel" && second.productNameWeb == "OMV MaxxMotion Diesel" -> 0
                    first.productNameWeb == "OMV MaxxMotion Diesel" -> -1
                    second.productNameWeb == "OMV MaxxMotion Diesel" -> 1
                    first.productNameWeb == "LPG" && second.productNameWeb == "LPG" -> 0
                    first.productNameWeb == "LPG" -> -1
                    second.productNameWeb == "LPG" -> 1
                    else -> 0
                }
            }
            "BG" -> Comparator<OmvFuelPrice> { first, second ->
                when {
                    first.productNameWeb == "MaxxMotion 100plus" && second.productNameWeb == "MaxxMotion 100plus" -> 0
                    first.productNameWeb == "MaxxMotion 100plus" -> -1
                    second.productNameWeb == "MaxxMotion 100plus" -> 1
                    first.productNameWeb == "MaxxMotion Diesel" && second.productNameWeb == "MaxxMotion Diesel" -> 0
                    first.productNameWeb == "MaxxMotion Diesel" -> -1
                    second.productNameWeb == "MaxxMotion Diesel" -> 1
                    first.productNameWeb == "MaxxMotion 95" && second.productNameWeb == "MaxxMotion 95" -> 0
                    first.productNameWeb == "MaxxMotion 95" -> -1
                    second.productNameWeb == "MaxxMotion 95" -> 1
                    first.productNameWeb == "Super 95" && second.productNameWeb == "Super 95" -> 0
                    first.productNameWeb == "Super 95" -> -1
                    second.productNameWeb == "Super 95" -> 1
                    first.productNameWeb == "Diesel" && second.productNameWeb == "Diesel" -> 0
                    first.productNameWeb == "Diesel" -> -1
                    second.productNameWeb == "Diesel" -> 1
                    first.productNameWeb == "AdBlue" && second.productNameWeb == "AdBlue" -> 0
                    first.productNameWeb == "AdBlue" -> -1
                    second.productNameWeb == "AdBlue" -> 1
                    first.productNameWeb == "LPG" && second.productNameWeb == "LPG" -> 0
                    first.productNameWeb == "LPG" -> -1
                    second.productNameWeb == "LPG" -> 1
                    first.productNameWeb == "CNG" && second.productNameWeb == "CNG" -> 0
                    first.productNameWeb == "CNG" -> -1
                    second.productNameWeb == "CNG" -> 1
                    else -> 0
                }
            }
            "AT" -> Comparator<OmvFuelPrice> { first, second ->
                when {
                    first.productNameWeb == "MaxxMotion Super 100plus" && second.productNameWeb == "MaxxMotion Super 100plus" -> 0
                    first.productNameWeb == "MaxxMotion Super 100plus" -> -1
                    second.productNameWeb == "MaxxMotion Super 100plus" -> 1
                    first.productNameWeb == "MaxxMotion Performance Diesel" && second.productNameWeb == "MaxxMotion Performance Diesel" -> 0
                    first.productNameWeb == "MaxxMotion Performance Diesel" -> -1
                    second.productNameWeb == "MaxxMotion Performance Diesel" -> 1
                    first.productNameWeb == "Super 95" && second.productNameWeb == "Super 95" -> 0
                    first.productNameWeb == "Super 95" -> -1
                    second.productNameWeb == "Super 95" -> 1
                    first.productNameWeb == "OMV Diesel" && second.productNameWeb == "OMV Diesel" -> 0
                    first.productNameWeb == "OMV Diesel" -> -1
                    second.productNameWeb == "OMV Diesel" -> 1
                    first.productNameWeb == "AdBlue" && second.productNameWeb == "AdBlue" -> 0
                    first.productNameWeb == "AdBlue" -> -1
                    second.productNameWeb == "AdBlue" -> 1
                    first.productNameWeb == "CNG" && second.productNameWeb == "CNG" -> 0
                    first.productNameWeb == "CNG" -> -1
                    second.productNameWeb == "CNG" -> 1
                    first.productNameWeb == "LPG" && second.productNameWeb == "LPG" -> 0
                    first.productNameWeb == "LPG" -> -1
                    second.productNameWeb == "LPG" -> 1
                    first.productNameWeb == "Heizöl" && second.productNameWeb == "Heizöl" -> 0
                    first.productNameWeb == "Heizöl" -> -1
                    second.productNameWeb == "Heizöl" -> 1
                    first.productNameWeb == "Wasserstoff" && second.productNameWeb == "Wasserstoff" -> 0
                    first.productNameWeb == "Wasserstoff" -> -1
                    second.productNameWeb == "Wasserstoff" -> 1
                    else -> 0
                }
            }
            else -> Comparator<OmvFuelPrice> { first, second ->
                when {
                    first.productNameWeb == "MaxxMotion 100+" && second.productNameWeb == "MaxxMotion 100+" -> 0
                    first.productNameWeb == "MaxxMotion 100+" -> -1
                    second.productNameWeb == "MaxxMotion 100+" -> 1
                    first.productNameWeb == "MaxxMotion Diesel" && second.productNameWeb == "MaxxMotion Diesel" -> 0
                    first.productNameWeb == "MaxxMotion Diesel" -> -1
                    second.productNameWeb == "MaxxMotion Diesel" -> 1
                    first.productNameWeb == "MaxxMotion 95" && second.productNameWeb == "MaxxMotion 95" -> 0
                    first.productNameWeb == "MaxxMotion 95" -> -1
                    second.productNameWeb == "MaxxMotion 95" -> 1
                    first.productNameWeb == "Super Natural 95" && second.productNameWeb == "Super Natural 95" -> 0
                    first.productNameWeb == "Super Natural 95" -> -1
                    second.productNameWeb == "Super Natural 95" -> 1
                    first.productNameWeb == "Diesel" && second.productNameWeb == "Diesel" -> 0
                    first.productNameWeb == "Diesel" -> -1
                    second.productNameWeb == "Diesel" -> 1
                    first.productNameWeb == "LPG" && second.productNameWeb == "LPG" -> 0
                    first.productNameWeb == "LPG" -> -1
                    second.productNameWeb == "LPG" -> 1
                    else -> 0
                }
            }
        }
    }

    /**
     * Stores the configured map and asks the presenter to render again. The next render can then
     * reach addLocationItem with a non-null map and place the marker.
     */
    override fun onMapReady(map: HuaweiMap) {
        huaweiMap = setupMap(map)
        presenter.renderView()
    }

    /**
     * Looks up the map fragment inside the first list row and requests the map asynchronously. The
     * flag ensures getMapAsync is called only once; a missing fragment leaves the flag false so a
     * later render retries.
     */
    private fun initMap() {
        if (!isMapRendered) {
            mapFragment =
                baseFragment.parentFragmentManager
                    .findFragmentById(R.id.item_location_details_location_map) as? CustomHuaweiMapFragment
            mapFragment?.let {
                it.getMapAsync(this)
                isMapRendered = true
            }
        }
    }

    /**
     * Turns off the my-location button, map toolbar and zoom controls, and adds 48dp of bottom
     * padding to the map view.
     */
    private fun setupMap(huaweiMap: HuaweiMap): HuaweiMap {
        huaweiMap.uiSettings?.isMyLocationButtonEnabled = false
        huaweiMap.uiSettings?.isMapToolbarEnabled = false
        huaweiMap.uiSettings?.isZoomControlsEnabled = false
        huaweiMap.setPadding(
            0, 0, 0, CLMResourcesResolver.convertDpToPx(48, context))

        // While the map is being touched, the list's RecyclerView is told not to intercept the
        // touch, so drags pan the map instead of scrolling the list.
        val recyclerView = findViewById<CLMListView>(R.id.screen_location_details_list_view).getRecyclerView()
        mapFragment?.setListener(object : CustomHuaweiMapFragment.OnTouchListener {
            override fun onTouch() {
                recyclerView.requestDisallowInterceptTouchEvent(true)
            }
        })

        return huaweiMap
    }

    /**
     * Runs only once both the map and a location exist, and only until the first marker is placed.
     * It clears the map, puts one marker at the address, and moves the camera there at the default
     * zoom.
     */
    private fun addLocationItem(location: OmvLocation?) {
        if (!isMarkerRendered) {
            huaweiMap?.let {
                location?.let { loc ->
                    it.clear()

                    // A location without an address is marked at latitude 0.0, longitude 0.0.
                    val latLng = if (loc.address != null)
                        LatLng(loc.address!!.latitude, loc.address!!.longitude)
                    else
                        LatLng(0.0, 0.0)

                    it.addMarker(
                        MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_details_marker)))

                    it.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(latLng, mapDefaultZoom)
                    )
                    // Set only after a marker is actually added, so renders with a null map or
                    // null location leave it false and can try again.
                    isMarkerRendered = true
                }
            }
        }
    }
}
