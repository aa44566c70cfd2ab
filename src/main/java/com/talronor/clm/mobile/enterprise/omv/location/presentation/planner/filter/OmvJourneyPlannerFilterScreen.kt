/*
 * Shows the journey-planner filters as a fixed list of four rows: around-route distances, opening
 * hours, services, and apply/clear buttons. Call inject first, because it supplies the presenter.
 * Then init sets up the toolbar and registers the four row layouts, and render binds each row from
 * a view state, with each data row holding its own nested grid. Tapping a grid cell flips isActive
 * on the matching entry of state.filterPredicate in place and restyles the cell; the around-route
 * and services grids also report the new value through presenter.setIsActiveFilter. A row whose
 * source list is null or empty shrinks to zero height instead of being removed, so row positions
 * never shift.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobile.enterprise.omv.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class OmvJourneyPlannerFilterScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), OmvLocationContract.OmvJourneyPlannerFilterView {

    /**
     * Assigned in inject from an injector bound to the hosting fragment.
     */
    private lateinit var imageRenderer: ImageRenderer

    /**
     * Set in inject; the click handlers created in render call it, so render's listeners must not
     * fire before inject has run.
     */
    override lateinit var presenter: OmvLocationContract.OmvJourneyPlannerFilterPresenter

    /**
     * The presenter is built with a (view, fragment) pair, so it receives both this screen and its
     * host fragment.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = injector(context).with<Pair<OmvLocationContract.OmvJourneyPlannerFilterView, Fragment>>(this to fragment).instance()
        imageRenderer = injector(context).with<Fragment>(fragment).instance()
    }

    /**
     * The qualified super call picks the init defined on the view contract interface rather than
     * one from the layout class hierarchy.
     */
    override fun init() {
        super<OmvLocationContract.OmvJourneyPlannerFilterView>.init()

        findViewById<CLMToolbar>(R.id.filters_toolbar).let {
            it.setState(ToolbarContract.State.BACK)
            it.setTitle(R.string.filter_title)
        }

        // These ids 0–3 must stay in step with getViewTypeForPos and with the branches of
        // onCreateView below; changing one means changing the others.
        val layouts = listOf(
            Architecture.CLMListView.ViewType(0, R.layout.item_filter_around_route),
            Architecture.CLMListView.ViewType(1, R.layout.item_filter_opening_hours),
            Architecture.CLMListView.ViewType(2, R.layout.item_filter_grid_services),
            Architecture.CLMListView.ViewType(3, R.layout.item_filter_buttons)
        )
        findViewById<CLMListView>(R.id.filters_list_view).setViewTypes(layouts)
    }

    override fun render(state: OmvLocationContract.OmvJourneyPlannerFilterViewState) {
        // The progress bar goes GONE rather than INVISIBLE, so it takes no space when hidden.
        if (state.showProgress){
            findViewById<ProgressBar>(R.id.filters_progress_bar).visibility = View.VISIBLE
        }else{
            findViewById<ProgressBar>(R.id.filters_progress_bar).visibility = View.GONE
        }

        ClmLogger.log("${state.aroundRouteDistances.size}")

        findViewById<CLMListView>(R.id.filters_list_view).render(object : Architecture.CLMListView.Renderable {

            // The row count is fixed at four whatever the data is; empty sections are hidden by
            // height in the row renderers rather than dropped from the count.
            override val size: Int = 4

            // Positions 0–2 map to the three data sections; position 3, and anything past it,
            // binds the button row.
            override fun bindView(itemView: View, position: Int) {
                when(position){
                    0 ->{
                        renderAroundRoute(itemView, state)
                    }
                    1 ->{
                        renderOpenHours(itemView, state)
                    }
                    2 ->{
                        renderServices(itemView, state)
                    }
                    else -> {
                        renderButtons(itemView)
                    }
                }
            }

            // Runs when a row view is created, so each nested grid gets its item layout, column
            // count and decoration once, not on every bind. View type 3 (buttons) needs no setup
            // and matches no branch.
            override fun onCreateView(itemView: View, viewType: Int) {
                when(viewType){
                    0 ->{
                        itemView.findViewById<CLMListView>(R.id.item_filter_around_route_grid).apply {
                            setLayout(layoutId = R.layout.item_filter_around_route_item)
                            setGridColumns(5)
                        }
                        // The around-route grid gets horizontal spacing scaled by density alone,
                        // e.g. 2.0 on a density-2.0 screen, while the services grid below uses 16
                        // × density, e.g. 48 at density 3.0.
                        itemView.findViewById<CLMListView>(R.id.item_filter_around_route_grid).addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.HORIZONTAL, resources.displayMetrics.density))
                        itemView.findViewById<CLMListView>(R.id.item_filter_around_route_grid).toggleListMode()
                    }
                    1 ->{
                        itemView.findViewById<CLMListView>(R.id.item_filter_open_hours_grid).apply {
                            setLayout(layoutId = R.layout.item_filter_opening_hours_item)
                            setGridColumns(1)
                        }
                        itemView.findViewById<CLMListView>(R.id.item_filter_open_hours_grid).toggleListMode()
                    }
                    2 ->{
                        itemView.findViewById<CLMListView>(R.id.item_filter_services_grid).apply {
                            setLayout(layoutId = R.layout.item_filter_grid_services_item)
                            setGridColumns(2)
                        }
                        itemView.findViewById<CLMListView>(R.id.item_filter_services_grid).toggleListMode()
                        itemView.findViewById<CLMListView>(R.id.item_filter_services_grid).addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.BADGES, 16 * resources.displayMetrics.density))
                    }
                }
            }

            // Positions 0, 1 and 2 map to the view type of the same number; every other position
            // gets type 3, the button row.
            override fun getViewTypeForPos(position: Int): Int = when(position) {
                0 -> 0
                1 -> 1
                2 -> 2
                else -> 3
            }
        })

    }

    /**
     * Each around-route entry is read through its third component, which serves both as the cell
     * label and as the key matched against filterPredicate.field.
     */
    private fun renderAroundRoute(itemView : View, state: OmvLocationContract.OmvJourneyPlannerFilterViewState){
        ClmLogger.log("${state.aroundRouteDistances.size}")
        if (state.aroundRouteDistances.isNullOrEmpty()){
            hideView(itemView)
        }else{
            showView(itemView)

            itemView.findViewById<CLMListView>(R.id.item_filter_around_route_grid).render(object : Architecture.CLMListView.Renderable {

                override val size: Int = state.aroundRouteDistances.size

                override fun bindView(itemView: View, position: Int) {
                    // If no predicate has a matching field, the cell is drawn unselected; the
                    // label is then shown but tapping it changes nothing for that entry.
                    val filterItem = state.filterPredicate.find { it.field == state.aroundRouteDistances[position].third }
                    itemView.findViewById<CLMLabel>(R.id.grid_around_route_name).text = state.aroundRouteDistances[position].third

                    if (filterItem != null && filterItem.isActive){
                        selectAroundRouteFilter(itemView)
                    }else{
                        unSelectAroundRouteFilter(itemView)
                    }
                }

                // The grid acts as a single choice. The tapped entry is toggled, then every other
                // predicate whose field matches any around-route entry is set inactive. Example:
                // with A active, tapping B sets B true, then sets A false in the state and in the
                // presenter.
                override fun onItemClick(itemView: View, position: Int) {
                    val filterItem = state.filterPredicate.find { it.field == state.aroundRouteDistances[position].third }

                    filterItem?.let {filterStateItem->
                        filterStateItem.isActive = !filterStateItem.isActive
                        if (filterStateItem.isActive){
                            presenter.setIsActiveFilter(state.aroundRouteDistances[position].third, true)
                            selectAroundRouteFilter(itemView)
                        }else{
                            presenter.setIsActiveFilter(state.aroundRouteDistances[position].third, false)
                            unSelectAroundRouteFilter(itemView)
                        }
                    }

                    // This takes every other around-route predicate, not only the active ones, so
                    // the presenter gets setIsActiveFilter(field, false) for each of them on every
                    // tap.
                    val filtersToDeselect = state.filterPredicate.filter {
                        it.field != state.aroundRouteDistances[position].third && state.aroundRouteDistances.any {districtItem -> districtItem.third == it.field }
                    }

                    filtersToDeselect.forEach { filterItemToDeselect ->
                        filterItemToDeselect.isActive = false
                        presenter.setIsActiveFilter(filterItemToDeselect.field, false)
                        (itemView.parent as? ViewGroup)?.let { grid ->
                            for (i in 0 until grid.childCount) {
                                val cell = grid.getChildAt(i)
                                // Sibling cells are matched by label text against the predicate
                                // field; cells not attached to the grid are restyled later, when
                                // bindView reads the mutated predicates.
                                if (cell.findViewById<CLMLabel>(R.id.grid_around_route_name)?.text?.toString() == filterItemToDeselect.field) {
                                    unSelectAroundRouteFilter(cell)
                                }
                            }
                        }
                    }
                }

            })
        }
    }

    /**
     * Opening-hours entries are keyed by their first component, which also picks the title
     * resource through LocationUtils.getOpeningHoursTitle.
     */
    private fun renderOpenHours(itemView : View, state: OmvLocationContract.OmvJourneyPlannerFilterViewState){
        if (state.openingHours.isNullOrEmpty()){
            hideView(itemView)
        }else{
            showView(itemView)

            itemView.findViewById<CLMListView>(R.id.item_filter_open_hours_grid).render(object : Architecture.CLMListView.Renderable {

                override val size: Int = state.openingHours.size

                override fun bindView(itemView: View, position: Int) {
                    val filterItem = state.filterPredicate.find { it.field == state.openingHours[position].first }
                    itemView.findViewById<CLMLabel>(R.id.grid_opening_hours_name).text = context.getString(LocationUtils.getOpeningHoursTitle(state.openingHours[position].first))

                    if (filterItem != null && filterItem.isActive){
                        selectHourFilter(itemView)
                    }else{
                        unSelectHourFilter(itemView)
                    }
                }

                // Flips the shared predicate object in place and restyles the cell; this handler
                // contains no presenter call.
                override fun onItemClick(itemView: View, position: Int) {
                    val filterItem = state.filterPredicate.find { it.field == state.openingHours[position].first }

                    filterItem?.let {filterStateItem->
                        filterStateItem.isActive = !filterStateItem.isActive
                        if (filterStateItem.isActive){
                            selectHourFilter(itemView)
                        }else{
                            unSelectHourFilter(itemView)
                        }
                    }
                }

            })
        }
    }

    /**
     * Selected opening-hours cells get the dark background and the onPrimary label style;
     * unselectHourFilter restores the light pair.
     */
    private fun selectHourFilter(itemView : View){
        itemView.findViewById<CLMLabel>(R.id.grid_opening_hours_name).setStyle(R.string.styles_label_body3_regular_onPrimary)
        itemView.findViewById<LinearLayout>(R.id.grid_opening_hours_view).background = context.getDrawable(R.drawable.background_opening_hours_dark)
    }

    private fun unSelectHourFilter(itemView : View){
        itemView.findViewById<CLMLabel>(R.id.grid_opening_hours_name).setStyle(R.string.styles_label_body3_regular_onSurface_black)
        itemView.findViewById<LinearLayout>(R.id.grid_opening_hours_view).background = context.getDrawable(R.drawable.background_opening_hours_light)
    }

    /**
     * The around-route cells reuse the opening-hours drawables, so both grids look the same when
     * selected.
     */
    private fun selectAroundRouteFilter(itemView : View){
        itemView.findViewById<CLMLabel>(R.id.grid_around_route_name).setStyle(R.string.styles_label_body3_regular_onPrimary)
        itemView.findViewById<LinearLayout>(R.id.grid_around_route_view).background = context.getDrawable(R.drawable.background_opening_hours_dark)
    }

    private fun unSelectAroundRouteFilter(itemView : View){
        itemView.findViewById<CLMLabel>(R.id.grid_around_route_name).setStyle(R.string.styles_label_body3_regular_onSurface_black)
        itemView.findViewById<LinearLayout>(R.id.grid_around_route_view).background = context.getDrawable(R.drawable.background_opening_hours_light)
    }

    /**
     * Each service entry's first component is the filter key and also picks the icon and title
     * resources through LocationUtils.
     */
    private fun renderServices(itemView : View, state: OmvLocationContract.OmvJourneyPlannerFilterViewState){
        if (state.services.isNullOrEmpty()){
            hideView(itemView)
        }else{
            showView(itemView)

            itemView.findViewById<CLMListView>(R.id.item_filter_services_grid).render(object : Architecture.CLMListView.Renderable {

                override val size: Int = state.services.size

                override fun bindView(itemView: View, position: Int) {
                    val filterItem = state.filterPredicate.find { it.field == state.services[position].first }

                    itemView.findViewById<CLMTintableImageView>(R.id.grid_image).setImageDrawable(context.getDrawable(LocationUtils.getServicesIcon(state.services[position].first)))
                    itemView.findViewById<CLMLabel>(R.id.grid_name).text =context.getString(LocationUtils.getServicesTitle(state.services[position].first))

                    if (filterItem != null && filterItem.isActive){
                        selectServicesFilter(itemView)
                    }else{
                        unSelectServicesFilter(itemView)
                    }
                }

                // Unlike the around-route grid, no other entry is deselected, so any number of
                // services can be active together.
                override fun onItemClick(itemView: View, position: Int) {
                    val filterItem = state.filterPredicate.find { it.field == state.services[position].first }
                    filterItem?.let {filterStateItem->
                        filterStateItem.isActive = !filterStateItem.isActive
                        if (filterStateItem.isActive){
                            presenter.setIsActiveFilter(state.services[position].first, true)
                            selectServicesFilter(itemView)
                        }else{
                            presenter.setIsActiveFilter(state.services[position].first, false)
                            unSelectServicesFilter(itemView)
                        }
                    }
                }

            })
        }
    }

    /**
     * Selected service cells get a white icon tint and a dark background; the unselected style
     * tints the icon with the primary colour on a light background.
     */
    private fun selectServicesFilter(itemView : View){
        itemView.findViewById<CLMTintableImageView>(R.id.grid_image).setColorFilter(ContextCompat.getColor(context, R.color.white))
        itemView.findViewById<CLMLabel>(R.id.grid_name).setStyle(R.string.styles_label_body5_regular_onPrimary)
        itemView.findViewById<ConstraintLayout>(R.id.grid_background).background = context.getDrawable(R.drawable.background_grid_dark)
    }

    private fun unSelectServicesFilter(itemView : View){
        itemView.findViewById<CLMTintableImageView>(R.id.grid_image).setColorFilter(ContextCompat.getColor(context, R.color.primary_color))
        itemView.findViewById<CLMLabel>(R.id.grid_name).setStyle(R.string.styles_label_body5_regular_onSurface_primary)
        itemView.findViewById<ConstraintLayout>(R.id.grid_background).background = context.getDrawable(R.drawable.background_grid_light)
    }

    /**
     * Each bind replaces the buttons' click listeners instead of adding to them, so re-rendering
     * does not stack handlers.
     */
    private fun renderButtons(itemView : View){
        itemView.findViewById<CLMButton>(R.id.filer_apply).setOnClickListener {
            presenter.applyFilter()
        }
        itemView.findViewById<CLMButton>(R.id.filer_clear_filter).setOnClickListener {
            presenter.clearAllFilter()
        }
    }

    /**
     * Zero height keeps the row in place so positions 0–3 stay stable; reassigning layoutParams
     * makes the view lay itself out again with the new height.
     */
    private fun hideView(itemView: View){
        itemView.layoutParams.let {layoutParams ->
            layoutParams.height = 0
            itemView.layoutParams = layoutParams
        }
    }

    /**
     * Needed on every non-empty bind, because a recycled row view may still carry the zero height
     * set by hideView.
     */
    private fun showView(itemView: View) {
        itemView.layoutParams.let {layoutParams ->
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.layoutParams = layoutParams
        }
    }

    companion object {

        /**
         * Navigation point for this screen, pointing at the layout resource that hosts it.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_location_route_planner_filters_omv)

    }

}
