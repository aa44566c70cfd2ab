/*
 * Shows a location search screen as a ConstraintLayout that hands the presenter RxBinding streams
 * for the search field's text, editor actions and focus, and for filter-icon clicks, then draws
 * whatever state the presenter passes to render. inject must run before init or render, because
 * the lateinit presenter is resolved from Kodein using this view and the fragment. render picks
 * one of three panels (no favourites, no results, or the list) and binds each row on demand
 * through CLMListView's Renderable. Row taps go back to the presenter, while navigate taps start
 * Google Maps navigation straight from the view.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.search

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobile.enterprise.omv.util.SpacingItemDecoration
import com.talronor.clm.mobile.enterprise.omv.util.extension.hideKeyboard
import com.talronor.clm.mobile.enterprise.omv.util.extension.showKeyboardForce
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent
import io.reactivex.Observable

class OmvLocationSearchScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), OmvLocationContract.OmvLocationSearchView {

    companion object {
        /**
         * Navigation point tied to the screen_location_search_omv layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_location_search_omv)
    }

    /**
     * Reading this before inject assigns it throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: OmvLocationContract.OmvLocationSearchPresenter

    private var imageRenderer: ImageRenderer? = null

    /**
     * Kodein's `with` supplies the argument to a factory binding: the presenter receives the
     * (view, fragment) pair, and the image renderer receives only the fragment.
     */
    override fun inject(fragment: BaseFragment) {
        presenter = context.injector().with<Pair<OmvLocationContract.OmvLocationSearchView, Fragment>>(
            this to fragment
        ).instance<OmvLocationContract.OmvLocationSearchPresenter>()

        imageRenderer = context.injector().with<Fragment>(
            fragment
        ).instance<ImageRenderer>()
    }

    /**
     * The qualified super call runs the contract's default init before the toolbar and list are
     * set up.
     */
    override fun init() {
        super<OmvLocationContract.OmvLocationSearchView>.init()

        findViewById<CLMToolbar>(R.id.location_search_toolbar).setState(ToolbarContract.State.BACK)

        // Each list row is inflated from item_location_address.
        findViewById<CLMListView>(R.id.location_search_list).setLayout(R.layout.item_location_address)

        // The 10 dp gap is converted to pixels by screen density, so a density of 3.0 gives 30 px
        // between rows.
        findViewById<CLMListView>(R.id.location_search_list).addItemDecorator(
            SpacingItemDecoration(SpacingItemDecoration.SpacingType.VERTICAL, 10 * resources.displayMetrics.density)
        )

    }

    /**
     * skipInitialValue drops the text that is emitted on subscribe, so only later changes reach
     * the presenter; setText calls count as changes too. Trimming turns "  abc " into "abc".
     */
    override fun searchEditTextTextChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<EditText>(R.id.location_search_search_edit_text))
            .skipInitialValue()
            .map { it.toString().trim() }
    }

    override fun searchEditTextEditorAction(): Observable<TextViewEditorActionEvent> {
        return RxTextView.editorActionEvents(findViewById<EditText>(R.id.location_search_search_edit_text))
    }

    /**
     * RxBinding emits the current focus state on subscribe, followed by every change.
     */
    override fun searchEditTextFocusChanged(): Observable<Boolean> {
        return RxView.focusChanges(findViewById<EditText>(R.id.location_search_search_edit_text))
    }

    override fun filterIconClicked(): Observable<Any> {
        return RxView.clicks(findViewById<CLMTintableImageView>(R.id.location_search_filter))
    }

    /**
     * Sets the title from the mode and the filter badge from the count, then chooses a panel only
     * when filteredLocations is non-null.
     */
    override fun render(state: OmvLocationContract.OmvLocationSearchViewState) {
        if(state.isFavouriteMode) {
            findViewById<CLMToolbar>(R.id.location_search_toolbar).setTitle(resources.getString(R.string.locations_search_favourite_title))
        } else {
            findViewById<CLMToolbar>(R.id.location_search_toolbar).setTitle(resources.getString(R.string.locations_search_title))
        }

        // A count of 2 gives the green background with "2" shown; 0 or less gives the transparent
        // background and hides the badge.
        if(state.activeFilter > 0) {
            findViewById<LinearLayout>(R.id.screen_location_filter_on_background).background = context.getDrawable(R.drawable.background_filter_green)
            findViewById<CLMLabel>(R.id.screen_location_filter_number).visibility = View.VISIBLE
            findViewById<CLMLabel>(R.id.screen_location_filter_number).text = state.activeFilter.toString()
        } else {
            findViewById<LinearLayout>(R.id.screen_location_filter_on_background).background = context.getDrawable(R.drawable.background_filter_transparent)
            findViewById<CLMLabel>(R.id.screen_location_filter_number).visibility = View.GONE
        }
        // A null list leaves the panels and rows exactly as the previous render left them.
        state.filteredLocations?.let { filteredLocations ->
            if(state.isFavouriteMode && !state.isFavouriteLocation) {
                showNoFavourites()
            } else if(filteredLocations.isEmpty()) {
                showNoLocationFound()
            } else {
                showLocationsList()

                findViewById<CLMListView>(R.id.location_search_list).render(object : Architecture.CLMListView.Renderable {
                    override val size: Int = filteredLocations.size

                    // Every field of the row is written on each call, in both branches, so the
                    // result does not depend on what the view held before.
                    override fun bindView(view: View, position: Int) {
                        val location = filteredLocations[position]

                        // Station name
                        view.findViewById<CLMLabel>(R.id.item_location_address_nearest_station).visibility = View.GONE
                        view.findViewById<CLMLabel>(R.id.item_location_address_name).text = location.name

                        // Street
                        view.findViewById<CLMLabel>(R.id.item_location_address_address1).text = ""
                        LocationUtils.prepareStreetLabel(location.street, location.house, location.apartmentNumber)?.let {
                            // On a null or empty label, the row's text stays empty.
                            if(!it.isNullOrEmpty()) {
                                view.findViewById<CLMLabel>(R.id.item_location_address_address1).setText(it)
                            }
                        }

                        // City
                        view.findViewById<CLMLabel>(R.id.item_location_address_address2).text = ""
                        LocationUtils.prepareAddressLabel(location.postalCode, location.city, "")?.let {
                            if(!it.isNullOrEmpty()) {
                                view.findViewById<CLMLabel>(R.id.item_location_address_address2).setText(it)
                            }
                        }

                        // A zero on either coordinate counts as missing: latitude 48.2 with
                        // longitude 0.0 hides the navigate button, and the same rule hides the
                        // distance below.
                        if (location.latitude == 0.toDouble() || location.longitude == 0.toDouble()) {
                            view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility = View.GONE
                        } else {
                            view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility = View.VISIBLE
                            view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view)?.setOnClickListener {
                                // The keyboard is hidden before leaving the app for navigation.
                                hideKeyboard()
                                // Builds a URI such as google.navigation:q=48.2,16.37. setPackage
                                // limits it to the Maps app, so when Maps is absent the
                                // ActivityNotFoundException is caught and the tap does nothing.
                                val intent = Intent(android.content.Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + location.latitude + "," + location.longitude))
                                intent.setPackage("com.google.android.apps.maps")
                                try {
                                    ContextCompat.startActivity(context, intent, null)
                                } catch (e: ActivityNotFoundException) {
                                    // Google Maps is not available
                                }
                            }
                        }

                        view.setOnClickListener {
                            // Tapping the whole row sends only the location id to the presenter.
                            presenter.showLocationDetails(location.id)
                        }

                        // Distance is shown only when both a last known position exists and the
                        // row has non-zero coordinates; otherwise the label is hidden.
                        state.lastKnownLocation?.let {
                            if(location.latitude == 0.toDouble() || location.longitude == 0.toDouble()) {
                                view.findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.GONE
                            } else {
                                view.findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.VISIBLE
                                view.findViewById<CLMLabel>(R.id.item_location_address_distance).text = LocationUtils.formattedSimpleDistanceBetweenLocations(
                                    it.latitude,
                                    it.longitude,
                                    location.latitude,
                                    location.longitude
                                )
                            }

                        } ?: run {
                            view.findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.GONE
                        }

                        // The star appears only for a favourite location while the user is logged
                        // in.
                        if (location.isFavourite && state.isLogged) {
                            view.findViewById<CLMTintableImageView>(R.id.item_location_address_favourite_star).visibility = View.VISIBLE
                        } else {
                            view.findViewById<CLMTintableImageView>(R.id.item_location_address_favourite_star).visibility = View.GONE
                        }
                    }
                })
            }
        }
    }

    override fun clearSearchEditText() {
        // Because the text stream skips only its initial value, clearing emits "" to the
        // presenter.
        findViewById<EditText>(R.id.location_search_search_edit_text).setText("")
    }

    override fun setSearchEditText(searchText: String) {
        findViewById<EditText>(R.id.location_search_search_edit_text).setText(searchText)
        // Places the cursor after the new text, e.g. at 4 for "Wien".
        findViewById<EditText>(R.id.location_search_search_edit_text).setSelection(searchText.length)
    }

    override fun requestFocusOnSearchEditText() {
        findViewById<EditText>(R.id.location_search_search_edit_text).requestFocus()
    }

    override fun showKeyboard() {
        // Focus is requested before the keyboard is forced open, so input goes to the search
        // field.
        findViewById<EditText>(R.id.location_search_search_edit_text).requestFocus()
        findViewById<EditText>(R.id.location_search_search_edit_text).showKeyboardForce()
    }

    override fun hideKeyboard() {
        findViewById<EditText>(R.id.location_search_search_edit_text).hideKeyboard()
    }

    override fun focusOnRoot() {
        // Moving focus to the toolbar takes it from the search field, which emits false on the
        // focus stream.
        findViewById<CLMToolbar>(R.id.location_search_toolbar).requestFocus()
    }

    /**
     * Hides the search area as well as the list, whereas the no-results panel keeps the search
     * area visible so the query can be changed.
     */
    private fun showNoFavourites() {
        findViewById<CLMListView>(R.id.location_search_list).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.location_search_search_root).visibility = View.GONE

        findViewById<ConstraintLayout>(R.id.location_search_no_station_root).visibility = View.VISIBLE
        // The single empty-view container is reused; only its image, title and description differ
        // between the two empty states.
        findViewById<ConstraintLayout>(R.id.location_search_no_station_root).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setBackgroundResource(R.drawable.il_no_favorite)
        findViewById<ConstraintLayout>(R.id.location_search_no_station_root).findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.locations_search_favourite_no_data_title)
        findViewById<ConstraintLayout>(R.id.location_search_no_station_root).findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.locations_search_favourite_no_data_description)
    }

    private fun showNoLocationFound() {
        findViewById<CLMListView>(R.id.location_search_list).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.location_search_search_root).visibility = View.VISIBLE

        findViewById<ConstraintLayout>(R.id.location_search_no_station_root).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.location_search_no_station_root).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setBackgroundResource(R.drawable.il_no_station_find)
        findViewById<ConstraintLayout>(R.id.location_search_no_station_root).findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.locations_search_no_data_title)
        findViewById<ConstraintLayout>(R.id.location_search_no_station_root).findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.locations_search_no_data_description)
    }

    /**
     * Hides the empty-view container and shows both the search area and the list, undoing either
     * empty state.
     */
    private fun showLocationsList() {
        findViewById<ConstraintLayout>(R.id.location_search_no_station_root).visibility = View.GONE

        findViewById<ConstraintLayout>(R.id.location_search_search_root).visibility = View.VISIBLE
        findViewById<CLMListView>(R.id.location_search_list).visibility = View.VISIBLE
    }
}
