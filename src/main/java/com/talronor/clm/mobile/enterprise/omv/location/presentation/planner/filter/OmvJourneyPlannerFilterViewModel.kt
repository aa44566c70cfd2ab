/*
 * Builds and holds the filter screen state for the journey planner. On creation it reads the
 * flavor from OmvBuildConfig and assembles that flavor's service and opening-hours filter items,
 * plus six distance-around-route items. It copies onto them the active flags last stored under
 * LOCATION_ROUTE_PLANNER in the filter singleton, then publishes the items together with position
 * tables. After that, clearAllFilter and applyFilter hand the state's item list back through
 * setFilterPredicates, while setIsActiveFilter flips one item held by the singleton directly.
 * FilterItem objects are mutable, and state copies that keep the same filterPredicate list share
 * those objects, so changing isActive on one item is seen through every such copy.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.planner.filter

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterItem
import com.talronor.clm.mobileapp.core.presentation.FilterType.LOCATION_ROUTE_PLANNER
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

/**
 * The view model's state type and its public operations both come from OmvLocationContract. All
 * filter data lives either in the state's filterPredicate list or in the filter singleton entry
 * keyed by LOCATION_ROUTE_PLANNER.
 */
class OmvJourneyPlannerFilterViewModel(val app: Application): BaseViewModel<OmvLocationContract.OmvJourneyPlannerFilterViewState>(app), OmvLocationContract.OmvJourneyPlannerFilterViewModel {

    /**
     * This must be declared above the init block, because Kotlin runs property initializers and
     * init blocks in source order. The getLocationTypesFilter functions and
     * getAroundRouteTypesFilter read predicateFactory while init runs, so declaring it below init
     * would leave it unset at that point.
     */
    private val predicateFactory: PredicateFactory = app.injector().instance<PredicateFactory>()

    /**
     * This is the position given to the "nonstop" entry in the openingHours table. It is read once
     * in init, so changing it later has no effect on the published state.
     */
    private var LOCATION_ALWAYS_OPEN_POSITION = 0

    init {
        // Every flavor publishes this same single-entry opening-hours table, so "nonstop" sits at
        // position 0 whatever the country.
        val nonStopFilterPosition: List<Pair<String, Int>> = listOf(Pair("nonstop", LOCATION_ALWAYS_OPEN_POSITION))

        // Each flavor restores the active state of its filters from the filter singleton
        when (app.injector().instance<OmvBuildConfig>().flavor) {
            "omvBg" -> {
                // These are the service positions for this flavor. In each branch the eight names
                // are exactly the items after "nonstop" in the flavor's type list, numbered 0 to 7
                // in the same order. Adding a service means updating both lists together.
                val extraFilterPosition = listOf(Pair("restaurant", 0),
                        Pair("washAutomats", 1),
                        Pair("adblue", 2),
                        Pair("serviceCorner", 3),
                        Pair("atm", 4),
                        Pair("lpg", 5),
                        Pair("cng", 6),
                        Pair("electricCharger", 7))
                // The flavor's nine type items come first, followed by the six distance items, so
                // this combined list holds fifteen entries. Each list is built fresh with isActive
                // false, and the saved flags are applied afterwards.
                val locationTypesFilter = getLocationTypesFilterBG() + getAroundRouteTypesFilter()
                // Restores saved selections by field name, copying only isActive; predicates and
                // values always come from the fresh list. For example, saved entries {lpg, true}
                // and {"2 km", true} activate the lpg item and the 2000.0 distance item. A saved
                // "truckLane" entry matches nothing in this list and is ignored. If the singleton
                // has no entry for LOCATION_ROUTE_PLANNER, every item stays inactive.
                getFilterSingleton().getFilters()[LOCATION_ROUTE_PLANNER]?.filterData?.forEach { dataItem ->
                    locationTypesFilter.find { it.field == dataItem.field }?.isActive = dataItem.isActive
                }
                // A single copy call publishes the items, both position tables and the shared
                // distance table, so the view receives them together.
                setState(getState().copy(filterPredicate = locationTypesFilter, services = extraFilterPosition,
                        openingHours = nonStopFilterPosition, aroundRouteDistances = aroundRouteDistances))
            }
            "omvAt" -> {
                // The service order here differs from other flavors. For example, "atm" is at
                // position 2 here but at position 4 in the "omvBg" branch, so positions must
                // always be looked up per flavor.
                val extraFilterPosition = listOf(Pair("viva", 0),
                        Pair("adblue", 1),
                        Pair("atm", 2),
                        Pair("washAutomats", 3),
                        Pair("selfServiceWash", 4),
                        Pair("serviceParcel", 5),
                        Pair("lpg", 6),
                        Pair("electricCharger", 7))
                // The type list for this flavor ends with "electricCharger", matching position 7
                // in the table above.
                val locationTypesFilter = getLocationTypesFilterAT() + getAroundRouteTypesFilter()
                getFilterSingleton().getFilters()[LOCATION_ROUTE_PLANNER]?.filterData?.forEach { dataItem ->
                    locationTypesFilter.find { it.field == dataItem.field }?.isActive = dataItem.isActive
                }
                setState(getState().copy(filterPredicate = locationTypesFilter, services = extraFilterPosition,
                        openingHours = nonStopFilterPosition, aroundRouteDistances = aroundRouteDistances))
            }
            "omvCz" -> {
                // The names and order match the items after "nonstop" in getLocationTypesFilterCZ,
                // so "lpg" is at position 0 and "electricCharger" at position 7.
                val extraFilterPosition = listOf(Pair("lpg", 0), Pair("viva", 1), Pair("washAutomats", 2), Pair("selfServiceWash", 3), Pair("adblue", 4),
                        Pair("maxxMotion100", 5), Pair("vacuumCleaners", 6), Pair("electricCharger", 7))
                // This combined list has fifteen items: nine type filters, then the six distance
                // filters from getAroundRouteTypesFilter.
                val locationTypesFilter = getLocationTypesFilterCZ() + getAroundRouteTypesFilter()
                getFilterSingleton().getFilters()[LOCATION_ROUTE_PLANNER]?.filterData?.forEach { dataItem ->
                    locationTypesFilter.find { it.field == dataItem.field }?.isActive = dataItem.isActive
                }
                setState(getState().copy(filterPredicate = locationTypesFilter, services = extraFilterPosition,
                        openingHours = nonStopFilterPosition, aroundRouteDistances = aroundRouteDistances))
            }
            "omvRo" -> {
                // The table covers eight services, with "serviceCorner" between "atm" and
                // "washAutomats", the same order as in getLocationTypesFilterRO.
                val extraFilterPosition = listOf(Pair("viva", 0),
                        Pair("adblue", 1),
                        Pair("atm", 2),
                        Pair("serviceCorner", 3),
                        Pair("washAutomats", 4),
                        Pair("selfServiceWash", 5),
                        Pair("lpg", 6),
                        Pair("electricCharger", 7))
                // As in every branch, find in the restore loop below returns the first item with a
                // matching field. Field names must therefore stay unique within this combined list
                // for a saved flag to reach the intended item.
                val locationTypesFilter = getLocationTypesFilterRO()+ getAroundRouteTypesFilter()
                getFilterSingleton().getFilters()[LOCATION_ROUTE_PLANNER]?.filterData?.forEach { dataItem ->
                    locationTypesFilter.find { it.field == dataItem.field }?.isActive = dataItem.isActive
                }
                setState(getState().copy(filterPredicate = locationTypesFilter, services = extraFilterPosition,
                        openingHours = nonStopFilterPosition, aroundRouteDistances = aroundRouteDistances))
            }
            "omvSi" -> {
                // Position 2 holds "siteType". Its item matches on a text value rather than a
                // boolean flag, yet it is listed like the other services.
                val extraFilterPosition = listOf(Pair("viva", 0),
                        Pair("adblue", 1),
                        Pair("siteType", 2),
                        Pair("atm", 3),
                        Pair("serviceCorner", 4),
                        Pair("washAutomats", 5),
                        Pair("maxxMotionDiesel", 6),
                        Pair("lpg", 7))
                // The type list for this flavor has no "electricCharger" item. A saved
                // "electricCharger" flag is therefore dropped by the restore loop.
                val locationTypesFilter = getLocationTypesFilterSI()+ getAroundRouteTypesFilter()
                getFilterSingleton().getFilters()[LOCATION_ROUTE_PLANNER]?.filterData?.forEach { dataItem ->
                    locationTypesFilter.find { it.field == dataItem.field }?.isActive = dataItem.isActive
                }
                setState(getState().copy(filterPredicate = locationTypesFilter, services = extraFilterPosition,
                        openingHours = nonStopFilterPosition, aroundRouteDistances = aroundRouteDistances))
            }
            "omvSk" -> {
                // Position 7 is "maxxMotion". Its item in getLocationTypesFilterSK matches any of
                // three stored fields.
                val extraFilterPosition = listOf(Pair("viva", 0),
                        Pair("adblue", 1),
                        Pair("vacuumCleaners", 2),
                        Pair("washAutomats", 3),
                        Pair("selfServiceWash", 4),
                        Pair("lpg", 5),
                        Pair("truckLane", 6),
                        Pair("maxxMotion", 7))

                // As elsewhere, the distance items are appended after the type items, so indices 9
                // to 14 of this list are the distances from 0,5 km to 15 km.
                val locationTypesFilter = getLocationTypesFilterSK() + getAroundRouteTypesFilter()
                // Restores isActive by field from the saved route-planner entry. When a saved item
                // has no counterpart in this list, nothing happens for that item.
                getFilterSingleton().getFilters()[LOCATION_ROUTE_PLANNER]?.filterData?.forEach { dataItem ->
                    locationTypesFilter.find { it.field == dataItem.field }?.isActive = dataItem.isActive
                }
                // Any flavor value other than these six cases falls through to the empty else
                // branch. In that case this class sets no state, and the default view state stays
                // in place.
                setState(getState().copy(filterPredicate = locationTypesFilter, services = extraFilterPosition,
                        openingHours = nonStopFilterPosition, aroundRouteDistances = aroundRouteDistances))
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Each entry holds the radius in metres, its position, and a label that is exactly the
         * field of the matching item in getAroundRouteTypesFilter. For example, Triple(2000.0, 2,
         * "2 km") pairs with the FilterItem whose field is "2 km" and whose value is 2000.0. Keep
         * all three in step when editing either list.
         */
        val aroundRouteDistances = listOf(
                Triple(500.0, 0, "0,5 km"),
                Triple(1000.0, 1, "1 km"),
                Triple(2000.0, 2, "2 km"),
                Triple(5000.0, 3, "5 km"),
                Triple(10000.0, 4, "10 km"),
                Triple(15000.0, 5, "15 km")
        )
    }


    /**
     * Deactivates every filter item, stores the emptied selection under LOCATION_ROUTE_PLANNER,
     * and republishes the list.
     */
    override fun clearAllFilter() {
        // The clear flag is raised in its own state update before any item changes, and the final
        // update lowers it again, so the state left afterwards always carries isAllClearFilter
        // false.
        setState(getState().copy(isAllClearFilter = true))
        // This mutates the shared FilterItem objects in place rather than building new ones, so
        // any earlier state copy holding this list also shows them as inactive.
        getState().filterPredicate.forEach{
            it.isActive = false
        }
        // Unlike applyFilter, this calls setFilterPredicates with only the filter type and passes
        // no item list.
        setFilterPredicates(LOCATION_ROUTE_PLANNER)
        // The same list object is passed back in. The new state differs from the previous one only
        // in the flag, and its items are now all inactive.
        setState(getState().copy(isAllClearFilter = false, filterPredicate = getState().filterPredicate))
    }

    /**
     * Hands the state's current item list, with whatever isActive flags it holds, to
     * setFilterPredicates under LOCATION_ROUTE_PLANNER.
     */
    override fun applyFilter() {
        // All fifteen items are passed, inactive ones included. Any filtering by isActive is
        // therefore left to the receiving code.
        setFilterPredicates(LOCATION_ROUTE_PLANNER, getState().filterPredicate)
    }

    /**
     * Builds six distance items whose field equals the label in aroundRouteDistances and whose
     * value is the radius in metres, from 500.0 to 15000.0. Each item's predicate only compares
     * "id" with 0, so the chosen distance is carried by value rather than by the predicate.
     */
    private fun getAroundRouteTypesFilter(): ArrayList<FilterItem> = arrayListOf(
        FilterItem(field = "0,5 km",
            isActive = false,
            predicate = predicateFactory.greaterThanOrEqual("id", 0),
            value = 500.0
        ),
        FilterItem(field = "1 km",
            isActive = false,
            predicate = predicateFactory.greaterThanOrEqual("id", 0),
            value = 1000.0
        ),
    FilterItem(field = "2 km",
        isActive = false,
        predicate = predicateFactory.greaterThanOrEqual("id", 0),
    value = 2000.0
    ),
    FilterItem(field = "5 km",
        isActive = false,
        predicate = predicateFactory.greaterThanOrEqual("id", 0),
    value = 5000.0
    ),
    FilterItem(field = "10 km",
        isActive = false,
        predicate = predicateFactory.greaterThanOrEqual("id", 0),
    value = 10000.0
    ),
    FilterItem(field = "15 km", isActive = false, predicate = predicateFactory.greaterThanOrEqual("id", 0), value = 15000.0)
    )

    /**
     * Builds the type items for "omvCz": "nonstop" first, then eight services, all inactive, and
     * each matching when its own boolean field equals true. The exception is "washAutomats", which
     * also matches when "washHall" is true.
     */
    private fun getLocationTypesFilterCZ(): ArrayList<FilterItem> {
        return arrayListOf(FilterItem(field = "nonstop",
                isActive = false,
                        predicate = predicateFactory.equal(field = "nonstop", value = true),
                        value = true),
                FilterItem(field = "lpg",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "lpg", value = true),
                        value = true),
                FilterItem(field = "viva",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "viva", value = true),
                        value = true),
                FilterItem(field = "washAutomats",
                        isActive = false,
                        predicate = predicateFactory.or(predicateFactory.equal(field = "washAutomats", value = true), predicateFactory.equal(field = "washHall", value = true)),
                        value = true),
                FilterItem(field = "selfServiceWash",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "selfServiceWash", value = true),
                        value = true),
                FilterItem(field = "adblue",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "adblue", value = true),
                        value = true),
                FilterItem(field = "maxxMotion100",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "maxxMotion100", value = true),
                        value = true),
                FilterItem(field = "vacuumCleaners",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "vacuumCleaners", value = true),
                        value = true),
                FilterItem(field = "electricCharger",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "electricCharger", value = true),
                        value = true))
    }

    /**
     * Builds the type items for "omvSk". The last item, "maxxMotion", uses the list form of or, so
     * a location matches when any of "maxxMotion", "maxxMotion100" or "maxxMotionDiesel" is true.
     */
    private fun getLocationTypesFilterSK(): ArrayList<FilterItem> {
        return arrayListOf(FilterItem(field = "nonstop",
                isActive = false,
                        predicate = predicateFactory.equal(field = "nonstop", value = true),
                        value = true),
                FilterItem(field = "viva",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "viva", value = true),
                        value = true),
                FilterItem(field = "adblue",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "adblue", value = true),
                        value = true),
                FilterItem(field = "vacuumCleaners",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "vacuumCleaners", value = true),
                        value = true),
                FilterItem(field = "washAutomats",
                        isActive = false,
                        predicate = predicateFactory.or(predicateFactory.equal(field = "washAutomats", value = true), predicateFactory.equal(field = "washHall", value = true)),
                        value = true),
                FilterItem(field = "selfServiceWash",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "selfServiceWash", value = true),
                        value = true),
                FilterItem(field = "lpg",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "lpg", value = true),
                        value = true),
                FilterItem(field = "truckLane",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "truckLane", value = true),
                        value = true),
                FilterItem(field = "maxxMotion",
                        isActive = false,
                        predicate = predicateFactory.or(listOf(
                                predicateFactory.equal(field = "maxxMotion", value = true ),
                                predicateFactory.equal(field = "maxxMotion100", value = true ),
                                predicateFactory.equal(field = "maxxMotionDiesel", value = true )
                        )),
                        value = true))
    }

    /**
     * Builds the type items for "omvSi". The "siteType" item matches only when siteType equals the
     * text "highway", although its value is stored as true like the other items.
     */
    private fun getLocationTypesFilterSI(): ArrayList<FilterItem> {
        return arrayListOf(FilterItem(field = "nonstop",
                isActive = false,
                        predicate = predicateFactory.equal(field = "nonstop", value = true),
                        value = true),
                FilterItem(field = "viva",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "viva", value = true),
                        value = true),
                FilterItem(field = "adblue",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "adblue", value = true),
                        value = true),
                FilterItem(field = "siteType",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "siteType", value = "highway"),
                        value = true),
                FilterItem(field = "atm",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "atm", value = true),
                        value = true),
                FilterItem(field = "serviceCorner",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "serviceCorner", value = true),
                        value = true),
                FilterItem(field = "washAutomats",
                        isActive = false,
                        predicate = predicateFactory.or(predicateFactory.equal(field = "washAutomats", value = true), predicateFactory.equal(field = "washHall", value = true)),
                        value = true),
                FilterItem(field = "maxxMotionDiesel",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "maxxMotionDiesel", value = true),
                        value = true),
                FilterItem(field = "lpg",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "lpg", value = true),
                        value = true))
    }

    /**
     * Builds the type items for "omvRo": "nonstop" plus eight services. Each one tests its own
     * boolean field, except "washAutomats", which accepts either "washAutomats" or "washHall".
     */
    private fun getLocationTypesFilterRO(): ArrayList<FilterItem> {
        return arrayListOf(FilterItem(field = "nonstop",
                isActive = false,
                        predicate = predicateFactory.equal(field = "nonstop", value = true),
                        value = true),
                FilterItem(field = "viva",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "viva", value = true),
                        value = true),
                FilterItem(field = "adblue",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "adblue", value = true),
                        value = true),
                FilterItem(field = "atm",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "atm", value = true),
                        value = true),
                FilterItem(field = "serviceCorner",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "serviceCorner", value = true),
                        value = true),
                FilterItem(field = "washAutomats",
                        isActive = false,
                        predicate = predicateFactory.or(predicateFactory.equal(field = "washAutomats", value = true), predicateFactory.equal(field = "washHall", value = true)),
                        value = true),
                FilterItem(field = "selfServiceWash",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "selfServiceWash", value = true),
                        value = true),
                FilterItem(field = "lpg",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "lpg", value = true),
                        value = true),
                FilterItem(field = "electricCharger",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "electricCharger", value = true),
                        value = true))
    }

    /**
     * Builds the type items for "omvAt". "serviceParcel" is the only field here that no other
     * flavor offers, and "washAutomats" again matches on either wash field.
     */
    private fun getLocationTypesFilterAT(): ArrayList<FilterItem> {
        return arrayListOf(FilterItem(field = "nonstop",
                isActive = false,
                        predicate = predicateFactory.equal(field = "nonstop", value = true),
                        value = true),
                FilterItem(field = "viva",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "viva", value = true),
                        value = true),
                FilterItem(field = "adblue",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "adblue", value = true),
                        value = true),
                FilterItem(field = "atm",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "atm", value = true),
                        value = true),
                FilterItem(field = "washAutomats",
                        isActive = false,
                        predicate = predicateFactory.or(predicateFactory.equal(field = "washAutomats", value = true), predicateFactory.equal(field = "washHall", value = true)),
                        value = true),
                FilterItem(field = "selfServiceWash",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "selfServiceWash", value = true),
                        value = true),
                FilterItem(field = "serviceParcel",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "serviceParcel", value = true),
                        value = true),
                FilterItem(field = "lpg",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "lpg", value = true),
                        value = true),
                FilterItem(field = "electricCharger",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "electricCharger", value = true),
                        value = true))
    }

    /**
     * Builds the type items for "omvBg", the only flavor with "restaurant" and "cng" items. All
     * items start inactive until the restore loop in init applies saved flags.
     */
    private fun getLocationTypesFilterBG(): ArrayList<FilterItem> {
        return arrayListOf(FilterItem(field = "nonstop",
                isActive = false,
                        predicate = predicateFactory.equal(field = "nonstop", value = true),
                        value = true),
                FilterItem(field = "restaurant",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "restaurant", value = true),
                        value = true),
                FilterItem(field = "washAutomats",
                        isActive = false,
                        predicate = predicateFactory.or(predicateFactory.equal(field = "washAutomats", value = true), predicateFactory.equal(field = "washHall", value = true)),
                        value = true),
                FilterItem(field = "adblue",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "adblue", value = true),
                        value = true),
                FilterItem(field = "serviceCorner",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "serviceCorner", value = true),
                        value = true),
                FilterItem(field = "atm",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "atm", value = true),
                        value = true),
                FilterItem(field = "lpg",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "lpg", value = true),
                        value = true),
                FilterItem(field = "cng",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "cng", value = true),
                        value = true),
                FilterItem(field = "electricCharger",
                        isActive = false,
                        predicate = predicateFactory.equal(field = "electricCharger", value = true),
                        value = true))
    }


    /**
     * Changes the active flag of one saved route-planner item held by the filter singleton, rather
     * than an item in the state's list.
     */
    override fun setIsActiveFilter(field: String, isActive: Boolean) {
        // Only the first stored item whose field matches is updated. If there is no
        // LOCATION_ROUTE_PLANNER entry, or no item matches, the safe calls stop and nothing
        // changes.
        getFilterSingleton().getFilters()[LOCATION_ROUTE_PLANNER]?.filterData?.firstOrNull { it.field == field }?.isActive = isActive
        // The current state is published again unchanged, so observers get an update even when the
        // line above changed nothing.
        setState(getState())
    }

    /**
     * This is a state built only from the contract's defaults. For an unrecognised flavor, init
     * never replaces it.
     */
    override fun getDefaultViewState(): OmvLocationContract.OmvJourneyPlannerFilterViewState = OmvLocationContract.OmvJourneyPlannerFilterViewState()
    private val nullString: String?
        get() = null
}
