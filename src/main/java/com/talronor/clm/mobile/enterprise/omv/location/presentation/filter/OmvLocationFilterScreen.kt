/*
 * Shows the location filter screen as a ConstraintLayout that the fragment injects and then
 * renders from an OmvLocationFilterViewState. `inject` must run first, because it binds the
 * presenter to this view and fragment and hides the menu. `render` then fills a three-row list:
 * the opening-hours grid, the services grid and the apply/clear buttons. Each grid cell is matched
 * to an entry in `state.filterPredicate` by field to decide its selected look. Taps flip
 * `isActive` on that entry. Service taps also report the change to the presenter, and the buttons
 * hand off to `applyFilter` or `clearAllFilter`.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.filter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationFilterPresenter
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationFilterView
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract.OmvLocationFilterViewState
import com.talronor.clm.mobile.enterprise.omv.util.LocationUtils
import com.talronor.clm.mobile.enterprise.omv.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.Renderable
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.ViewType
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

import kotlinx.android.synthetic.main.item_filter_buttons.view.*
import kotlinx.android.synthetic.main.item_filter_grid_services.view.*
import kotlinx.android.synthetic.main.item_filter_grid_services_item.view.*
import kotlinx.android.synthetic.main.item_filter_opening_hours.view.*
import kotlinx.android.synthetic.main.item_filter_opening_hours_item.view.*
import kotlinx.android.synthetic.main.screen_location_filters.view.*

import kotlin.Pair

class OmvLocationFilterScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OmvLocationFilterView {

    companion object {
        /**
         * The navigator opens this screen through its layout id.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_location_filters)
    }

    /**
     * Assigned only in `inject`, so `render` or any click handler running before `inject` would
     * fail on this uninitialized lateinit property.
     */
    override lateinit var presenter: OmvLocationFilterPresenter
    private var baseFragment: BaseFragment? = null
    private var activity: AppCompatActivity? = null
    private var imageRenderer: ImageRenderer? = null

    /**
     * Runs before `init` and `render`. The presenter is resolved with a (view, fragment) pair so
     * it is tied to this screen instance, and the shared menu is hidden while the filters are
     * shown.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The renderer is resolved with the fragment as context.
        imageRenderer = context.injector().with<Fragment>(fragment).instance()
        presenter = context.injector()
            .with(Pair<OmvLocationFilterView, Fragment>(this, fragment))
            .instance()
        baseFragment = fragment
        val activityWrapper: ActivityWrapper = context.injector().instance()
        activity = activityWrapper.activity
        val menu: MenuContract.View = context.injector().instance()
        menu.hide()
    }

    override fun init() {
        // The interface qualifier picks OmvLocationFilterView's own `init` over any other
        // inherited one.
        super<OmvLocationFilterView>.init()
        (findViewById<View>(R.id.filters_toolbar) as CLMToolbar).apply {
            setState(ToolbarContract.State.BACK)
            setTitle(R.string.filter_title)
        }
        // The ids 1, 2 and 3 registered here must match what `getViewTypeForPos` returns and what
        // `onCreateView` switches on, or rows get the wrong layout.
        filters_list_view.setViewTypes(
            listOf(
                ViewType(
                    1, R.layout.item_filter_opening_hours
                ),
                ViewType(
                    2,
                    R.layout.item_filter_grid_services
                ),
                ViewType(
                    3,
                    R.layout.item_filter_buttons
                )
            )
        )
    }

    /**
     * Called with each new state. The list always has three rows; a section with no data is
     * collapsed to zero height rather than removed, so positions 0 to 2 keep their meaning.
     */
    override fun render(state: OmvLocationFilterViewState) {
        if (state.showProgress) {
            filters_progress_bar.visibility = View.VISIBLE
        } else {
            filters_progress_bar.visibility = View.GONE
        }

        filters_list_view.render(object : Renderable {
            // Fixed at three rows: hours, services, buttons.
            override val size: Int = 3

            // Positions: 0 - opening hours, 1 - services, otherwise buttons
            override fun bindView(view: View, position: Int) {
                when (position) {
                    0 -> renderOpenHours(view, state)
                    1 -> renderServices(view, state)
                    else -> renderButtons(view)
                }
            }

            // Configures a nested grid once, when its row view is created, not on every bind. Type
            // 3 (buttons) needs no setup, so it has no case.
            override fun onCreateView(view: View, viewType: Int) {
                when (viewType) {
                    1 -> {
                        view.item_filter_open_hours_grid.setLayout(layoutId = R.layout.item_filter_opening_hours_item)
                        view.item_filter_open_hours_grid.setGridColumns(1)
                        view.item_filter_open_hours_grid.toggleListMode()
                    }
                    2 -> {
                        view.item_filter_services_grid.setLayout(layoutId = R.layout.item_filter_grid_services_item)
                        // Services use two columns, opening hours use one.
                        view.item_filter_services_grid.setGridColumns(2)
                        view.item_filter_services_grid.toggleListMode()
                        view.item_filter_services_grid.addItemDecorator(
                            SpacingItemDecoration(
                                SpacingItemDecoration.SpacingType.BADGES,
                                16 * resources.displayMetrics.density
                            )
                        )
                    }
                }
            }

            // Position 0 maps to type 1, position 1 to type 2, and any other position to type 3.
            override fun getViewTypeForPos(position: Int) = when (position) {
                0 -> 1
                1 -> 2
                else -> 3
            }
        })
    }

    /**
     * Fills the opening-hours grid from `state.openingHours`, where each pair's `first` is the
     * field used both for the title lookup and for predicate matching.
     */
    private fun renderOpenHours(view: View, state: OmvLocationFilterViewState) {
        // An empty or null list collapses the row. The else branch restores it, because the same
        // row view may have been hidden by an earlier state.
        if (state.openingHours.isNullOrEmpty()) {
            hideView(view)
        } else {
            showView(view)
            view.item_filter_open_hours_grid.render(object : Renderable {
                override val size: Int = state.openingHours.size

                override fun bindView(view: View, position: Int) {
                    // Takes the first predicate whose field equals this pair's key. With no match
                    // the cell is drawn unselected, and tapping it does nothing.
                    val item =
                        (state.filterPredicate.find { it.field == state.openingHours.get(position).first })
                    val resId = LocationUtils.getOpeningHoursTitle(
                        state.openingHours.get(position).first
                    )
                    view.grid_opening_hours_name.setText(context.getString(resId))

                    if (item != null && item.isActive) {
                        selectHourFilter(view)
                    } else {
                        unSelectHourFilter(view)
                    }
                }

                // Flips the predicate object held in `state`, so a later rebind from the same
                // state shows the new selection. Only the tapped cell is restyled here.
                override fun onItemClick(item: View, position: Int) {
                    val filterItem = state.filterPredicate.find {
                        it.field == state.openingHours.get(position).first
                    }
                    if (filterItem != null) {
                        filterItem.isActive = !filterItem.isActive
                        if (filterItem.isActive) {
                            selectHourFilter(item)
                        } else {
                            unSelectHourFilter(item)
                        }
                    }
                }
            })
        }
    }

    /**
     * Selected look: a dark background with onPrimary text.
     */
    fun selectHourFilter(view: View) {
        view.grid_opening_hours_name.setStyle(R.string.styles_label_body3_regular_onPrimary)
        view.grid_opening_hours_view.background =
            context.getDrawable(R.drawable.background_opening_hours_dark)
    }

    /**
     * Unselected look: a light background with black onSurface text.
     */
    fun unSelectHourFilter(view: View) {
        view.grid_opening_hours_name.setStyle(R.string.styles_label_body3_regular_onSurface_black)
        view.grid_opening_hours_view.background =
            context.getDrawable(R.drawable.background_opening_hours_light)
    }

    /**
     * Same pattern as the opening hours, but each cell also gets an icon from
     * `LocationUtils.getServicesIcon` for the pair's key.
     */
    private fun renderServices(view: View, state: OmvLocationFilterViewState) {
        if (state.services.isNullOrEmpty()) {
            hideView(view)
        } else {
            showView(view)
            view.item_filter_services_grid.render(object : Renderable {
                override val size: Int = state.services.size

                override fun bindView(view: View, position: Int) {
                    val item =
                        state.filterPredicate.find { it.field == state.services.get(position).first }
                    val resId =
                        LocationUtils.getServicesIcon(state.services.get(position).first)
                    view.grid_image.setImageDrawable(context.getDrawable(resId))
                    val resStrId = LocationUtils.getServicesTitle(
                        state.services.get(position).first
                    )
                    view.grid_name.setText(context.getString(resStrId))

                    if (item != null && item.isActive) {
                        selectServicesFilter(view)
                    } else {
                        unSelectServicesFilter(view)
                    }
                }

                // Toggles the matching predicate. It then passes the key and the new value to
                // `presenter.setIsActiveFilter` before restyling the cell, so the presenter and
                // the cell show the same state.
                override fun onItemClick(item: View, position: Int) {
                    val filterItem = state.filterPredicate.find {
                        it.field == state.services.get(position).first
                    }
                    filterItem?.let {
                        it.isActive = !it.isActive
                        if (it.isActive) {
                            presenter.setIsActiveFilter(
                                state.services.get(position).first,
                                true
                            )
                            selectServicesFilter(item)
                        } else {
                            presenter.setIsActiveFilter(
                                state.services.get(position).first,
                                false
                            )
                            unSelectServicesFilter(item)
                        }
                    }
                }
            })
        }
    }

    /**
     * The icon is tinted white so it stays visible on the dark selected background.
     */
    fun selectServicesFilter(view: View) {
        view.grid_image.setColorFilter(
            ContextCompat.getColor(
                context,
                R.color.white
            )
        )
        view.grid_name.setStyle(R.string.styles_label_body5_regular_onPrimary)
        view.grid_background.background = context.getDrawable(R.drawable.background_grid_dark)
    }

    /**
     * The icon is tinted with the primary color on the light background, which undoes the white
     * tint from `selectServicesFilter`.
     */
    fun unSelectServicesFilter(view: View) {
        view.grid_image.setColorFilter(
            ContextCompat.getColor(
                context,
                R.color.primary_color
            )
        )
        view.grid_name.setStyle(R.string.styles_label_body5_regular_onSurface_primary)
        view.grid_background.background = context.getDrawable(R.drawable.background_grid_light)
    }

    /**
     * The button row binds no data; each bind replaces the click listeners. The ids `filer_apply`
     * and `filer_clear_filter` are the layout's names as written.
     */
    private fun renderButtons(view: View) {
        view.filer_apply.setOnClickListener {
            presenter.applyFilter()
        }
        view.filer_clear_filter.setOnClickListener {
            presenter.clearAllFilter()
        }
    }

    /**
     * Setting height to 0 keeps the row in the list while taking no space. The modified params are
     * reassigned so the view requests a new layout.
     */
    private fun hideView(view: View) {
        val params = view.layoutParams
        params.height = 0
        view.layoutParams = params
    }

    /**
     * WRAP_CONTENT lets the row size to its nested grid again after a hide.
     */
    private fun showView(view: View) {
        val params = view.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    }
}
