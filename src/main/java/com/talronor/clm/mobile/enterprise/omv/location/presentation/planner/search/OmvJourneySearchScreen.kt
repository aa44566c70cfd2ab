/*
 * Shows the journey search screen, with a back toolbar, a tappable search box and a list of
 * recently searched places. Taps on the search box and on list items go to a presenter, and render
 * redraws the list from each new view state. The presenter is lateinit and is set only in inject,
 * so inject must run before any tap or render callback reaches it.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.location.data.model.OmvLocationDataContract
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class OmvJourneySearchScreen : ConstraintLayout, OmvLocationContract.OmvJourneySearchView {

    companion object {
        /**
         * Navigation point that ties this screen to its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_journey_search_omv)
    }

    override lateinit var presenter: OmvLocationContract.OmvJourneySearchPresenter

    /**
     * The shorter constructors pass null attributes and a zero default style to the full one, so
     * the view can be inflated from XML or built in code.
     */
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun init() {
        // Calls the interface's default init, qualified by the interface, before the child views
        // are wired.
        super<OmvLocationContract.OmvJourneySearchView>.init()


        findViewById<CLMToolbar>(R.id.screen_journey_search_toolbar).apply {
            setTitle(context.getString(R.string.location_route_planner_title))
            setState(ToolbarContract.State.BACK)
        }

        findViewById<ConstraintLayout>(R.id.screen_journey_planner_search_view_search_root).setOnClickListener {
            presenter.onPlaceSearchClicked()
        }

        // Sets the item layout for the recent-searches list so render only has to supply the data.
        findViewById<CLMListView>(R.id.recentlySearches).setLayout(R.layout.recently_search_location_item)
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // Kodein builds the presenter with this view and the hosting fragment as the factory
        // argument, so each screen gets a presenter bound to it.
        presenter = injector(context)
            .with<Pair<OmvLocationContract.OmvJourneySearchView, Fragment>>(this to fragment)
            .instance<OmvLocationContract.OmvJourneySearchPresenter>()
    }

    override fun render(state: OmvLocationContract.OmvJourneyPlannerViewState) {
        ClmLogger.log( state.recentlySearches.size.toString())
        // The renderable captures this one state, so size, bindView and onItemClick all index the
        // same list snapshot.
        findViewById<CLMListView>(R.id.recentlySearches).render(object : Architecture.CLMListView.Renderable{

            override val size = state.recentlySearches.size

            override fun bindView(view: View, position: Int) {
                renderRecentlySearch(view, state.recentlySearches[position], state)
            }

            override fun onItemClick(item: View, position: Int) {
                presenter.onRecentlySearchClicked(state.recentlySearches[position])
            }
        })
    }

    private fun renderRecentlySearch(view: View, recentlySearchLocation : OmvLocationDataContract.OmvRecentlySearchLocation, state: OmvLocationContract.OmvJourneyPlannerViewState){
        view.findViewById<CLMLabel>(R.id.locationName).setText(recentlySearchLocation.name)

        val location = recentlySearchLocation.address
        // For an address with a comma, only the text after the first comma is shown, so "Main St
        // 1, Vienna" becomes " Vienna" with its leading space kept. Otherwise the whole address is
        // shown.
        if(location.contains(",")){
            view.findViewById<CLMLabel>(R.id.locationCountry).setText(location.substringAfter(","))
        } else {
            view.findViewById<CLMLabel>(R.id.locationCountry).setText(location)
        }

        // A latitude or longitude of exactly 0.0 counts as unknown, so the distance is written
        // only when both points have nonzero coordinates.
        if(state.currentLocation != null && state.currentLocation.latitude != 0.0 && state.currentLocation.longitude != 0.0
            && recentlySearchLocation.latitude != 0.0 && recentlySearchLocation.longitude != 0.0
        )
        {
                view.findViewById<CLMLabel>(R.id.locationDistance).setText(LocationUtils.formattedSimpleDistanceBetweenLocations(
                    state.currentLocation!!.latitude,
                    state.currentLocation.longitude,
                    recentlySearchLocation.latitude,
                    recentlySearchLocation.longitude)
                )
        }
    }

    /**
     * Shows the chosen place's name in the search box.
     */
    override fun setSearchPlaceNameLabel(place: String) {
        findViewById<CLMLabel>(R.id.screen_journey_planner_search_text_search).setText(place)
    }
}
