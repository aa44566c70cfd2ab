/*
 * Builds and runs the location filter screen state. The init block picks one country item list by
 * the build flavor, copies active flags from the shared LOCATIONS filter into it, and publishes it
 * with an opening-hours table and a services position table. Each item pairs a field name with a
 * predicate from the injected PredicateFactory, so the set of active items decides which location
 * query gets built. applyFilter passes the current items to setFilterPredicates. clearAllFilter
 * turns every item off and raises shouldBeClear around the reset. setIsActiveFilter writes one
 * flag into the shared store, not into the view state.
 */
package com.talronor.clm.mobile.enterprise.omv.location.presentation.filter

import android.app.Application
import com.talronor.clm.mobile.enterprise.omv.config.OmvBuildConfig
import com.talronor.clm.mobile.enterprise.omv.location.OmvLocationContract
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterItem
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

/**
 * The state fields set in this class are filterPredicate, openingHours, services and
 * shouldBeClear. The init block fills the first three once, and the overridden actions later
 * change or forward them.
 */
class OmvLocationFilterViewModel(val app: Application, val amount: Int) : BaseViewModel<OmvLocationContract.OmvLocationFilterViewState>(app), OmvLocationContract.OmvLocationFilterViewModel {

    /**
     * This must stay declared above the init block. Kotlin runs property initializers and init
     * blocks in source order, and every getLocationTypesFilter call made from init reads
     * predicateFactory, which would not yet be set if this line moved below it.
     */
    private val predicateFactory: PredicateFactory = injector(app).instance()

    /**
     * This is the state before init fills in the flavor-specific lists. With a flavor that matches
     * no block below, it stays the state until an action runs.
     */
    override fun getDefaultViewState(): OmvLocationContract.OmvLocationFilterViewState =
        OmvLocationContract.OmvLocationFilterViewState()

    /**
     * The order matters here: signal the reset, clear the flags, forward the type, then lower the
     * signal with the cleared items.
     */
    override fun clearAllFilter() {
        // The first emission raises shouldBeClear while the items still hold their old flags.
        setState(
            state.copy(
                shouldBeClear = true
            )
        )
        // Flags are cleared in place on the items of the current state, so those same objects are
        // republished by the second setState below.
        state.filterPredicate.forEach { it.isActive = false }
        // This call passes only the filter type, not the item list that applyFilter passes.
        setFilterPredicates(FilterType.LOCATIONS)

        // This lowers shouldBeClear again and republishes the now inactive items, so the flag is
        // true only between the two emissions.
        setState(
            state.copy(
                shouldBeClear = false,
                filterPredicate = state.filterPredicate
            )
        )
    }

    /**
     * Forwards the current items, with whatever active flags they hold, under the LOCATIONS type.
     * No copy or check is made here.
     */
    override fun applyFilter() {
        setFilterPredicates(FilterType.LOCATIONS, state.filterPredicate)
    }

    init {
        // Each block below compares against a different literal, so at most one runs. Any other
        // flavor leaves the default state.
        val flavor = injector(app).instance<OmvBuildConfig>().flavor
        // This is the index of nonstop in openingHours. It also matches nonstop being the first
        // item of every getLocationTypesFilter list.
        val LOCATION_ALWAYS_OPEN_POSITION = 0
        if (flavor == "omvCz") {
            // The opening-hours table has a single entry, nonstop at position 0.
            val fuelTypePredicateQueryList = listOf(
                Pair("nonstop", LOCATION_ALWAYS_OPEN_POSITION)
            )

            // Positions 0 to 7 follow the items after nonstop in getLocationTypesFilterCZ: the
            // name at position i is item i + 1. For example, lpg at position 0 is item 1 and
            // electricCharger at position 7 is item 8. Adding or moving a service means editing
            // both lists together.
            val shouldBeActivePosition = listOf(
                Pair("lpg", 0),
                Pair("viva", 1),
                Pair("washAutomats", 2),
                Pair("selfServiceWash", 3),
                Pair("adblue", 4),
                Pair("maxxMotion100", 5),
                Pair("vacuumCleaners", 6),
                Pair("electricCharger", 7)
            )

            // A fresh list is built on each init, with false as the second argument of every item.
            // No item starts active unless the stored filter says so.
            val servicesList = this@OmvLocationFilterViewModel.getLocationTypesFilterCZ()
            // restore the active state of items already stored in the shared filters
            (filterSingleton.filters[FilterType.LOCATIONS])?.filterData?.let { data ->
                data.forEach { dataItem ->
                    servicesList.find { it.field == dataItem.field }?.isActive = dataItem.isActive
                }
            }

            // One setState replaces the items and both tables at once, so they always arrive
            // matched to the same flavor.
            setState(
                state.copy(
                    filterPredicate = servicesList,
                    openingHours = fuelTypePredicateQueryList,
                    services = shouldBeActivePosition
                )
            )
        }

        // This block has the same shape as the omvCz block; only the service names and their order
        // differ. They again mirror getLocationTypesFilterRO from its second item on.
        if (flavor == "omvRo") {
            val fuelTypePredicateQueryList = listOf(
                Pair("nonstop", LOCATION_ALWAYS_OPEN_POSITION)
            )

            val shouldBeActivePosition = listOf(
                Pair("viva", 0),
                Pair("adblue", 1),
                Pair("atm", 2),
                Pair("serviceCorner", 3),
                Pair("washAutomats", 4),
                Pair("selfServiceWash", 5),
                Pair("lpg", 6),
                Pair("electricCharger", 7)
            )

            // This is the same restore as above. Each stored item sets isActive on the first item
            // with an equal field, and stored fields missing from this list are skipped. With no
            // stored LOCATIONS filter, every item keeps its initial flag. For example, a stored
            // active lpg entry turns on item 7, which is services position 6.
            val servicesList = this@OmvLocationFilterViewModel.getLocationTypesFilterRO()
            (filterSingleton.filters[FilterType.LOCATIONS])?.filterData?.let { data ->
                data.forEach { dataItem ->
                    servicesList.find { it.field == dataItem.field }?.isActive = dataItem.isActive
                }
            }

            setState(
                state.copy(
                    filterPredicate = servicesList,
                    openingHours = fuelTypePredicateQueryList,
                    services = shouldBeActivePosition
                )
            )
        }

        // siteType takes position 2 here. Its item tests a string value rather than a boolean.
        if (flavor == "omvSi") {
            val fuelTypePredicateQueryList = listOf(
                Pair("nonstop", LOCATION_ALWAYS_OPEN_POSITION)
            )

            val shouldBeActivePosition = listOf(
                Pair("viva", 0),
                Pair("adblue", 1),
                Pair("siteType", 2),
                Pair("atm", 3),
                Pair("serviceCorner", 4),
                Pair("washAutomats", 5),
                Pair("maxxMotionDiesel", 6),
                Pair("lpg", 7)
            )

            val servicesList = this@OmvLocationFilterViewModel.getLocationTypesFilterSI()
            (filterSingleton.filters[FilterType.LOCATIONS])?.filterData?.let { data ->
                data.forEach { dataItem ->
                    servicesList.find { it.field == dataItem.field }?.isActive = dataItem.isActive
                }
            }

            setState(
                state.copy(
                    filterPredicate = servicesList,
                    openingHours = fuelTypePredicateQueryList,
                    services = shouldBeActivePosition
                )
            )
        }

        // maxxMotion at position 7 is one item whose predicate accepts any of three maxxMotion
        // fields.
        if (flavor == "omvSk") {
            val fuelTypePredicateQueryList = listOf(
                Pair("nonstop", LOCATION_ALWAYS_OPEN_POSITION)
            )

            val shouldBeActivePosition = listOf(
                Pair("viva", 0),
                Pair("adblue", 1),
                Pair("vacuumCleaners", 2),
                Pair("washAutomats", 3),
                Pair("selfServiceWash", 4),
                Pair("lpg", 5),
                Pair("electricCharger", 6),
                Pair("maxxMotion", 7)
            )

            val servicesList = this@OmvLocationFilterViewModel.getLocationTypesFilterSK()
            (filterSingleton.filters[FilterType.LOCATIONS])?.filterData?.let { data ->
                data.forEach { dataItem ->
                    servicesList.find { it.field == dataItem.field }?.isActive = dataItem.isActive
                }
            }

            setState(
                state.copy(
                    filterPredicate = servicesList,
                    openingHours = fuelTypePredicateQueryList,
                    services = shouldBeActivePosition
                )
            )
        }

        // This is the only services table without viva. Restaurant and cng take positions 0 and 6.
        if (flavor == "omvBg") {
            val fuelTypePredicateQueryList = listOf(
                Pair("nonstop", LOCATION_ALWAYS_OPEN_POSITION)
            )

            val shouldBeActivePosition = listOf(
                Pair("restaurant", 0),
                Pair("washAutomats", 1),
                Pair("adblue", 2),
                Pair("serviceCorner", 3),
                Pair("atm", 4),
                Pair("lpg", 5),
                Pair("cng", 6),
                Pair("electricCharger", 7)
            )

            val servicesList = this@OmvLocationFilterViewModel.getLocationTypesFilterBG()
            (filterSingleton.filters[FilterType.LOCATIONS])?.filterData?.let { data ->
                data.forEach { dataItem ->
                    servicesList.find { it.field == dataItem.field }?.isActive = dataItem.isActive
                }
            }

            setState(
                state.copy(
                    filterPredicate = servicesList,
                    openingHours = fuelTypePredicateQueryList,
                    services = shouldBeActivePosition
                )
            )
        }

        // serviceParcel at position 5 appears only in this flavor's table.
        if (flavor == "omvAt") {
            val fuelTypePredicateQueryList = listOf(
                Pair("nonstop", LOCATION_ALWAYS_OPEN_POSITION)
            )

            val shouldBeActivePosition = listOf(
                Pair("viva", 0),
                Pair("adblue", 1),
                Pair("atm", 2),
                Pair("washAutomats", 3),
                Pair("selfServiceWash", 4),
                Pair("serviceParcel", 5),
                Pair("lpg", 6),
                Pair("electricCharger", 7)
            )

            val servicesList = this@OmvLocationFilterViewModel.getLocationTypesFilterAT()
            (filterSingleton.filters[FilterType.LOCATIONS])?.filterData?.let { data ->
                data.forEach { dataItem ->
                    servicesList.find { it.field == dataItem.field }?.isActive = dataItem.isActive
                }
            }

            setState(
                state.copy(
                    filterPredicate = servicesList,
                    openingHours = fuelTypePredicateQueryList,
                    services = shouldBeActivePosition
                )
            )
        }
    }

    /**
     * The list holds nine items: nonstop first, then the eight services in the order of the omvCz
     * services table. Each item has value true and a predicate on its own field name. The
     * exception is washAutomats, which accepts a location with either washAutomats or washHall
     * true.
     */
    private fun getLocationTypesFilterCZ(): ArrayList<FilterItem> = arrayListOf(
        FilterItem("nonstop", false, predicate = predicateFactory.equal("nonstop", true), value = true),
        FilterItem("lpg", false, predicate = predicateFactory.equal("lpg", true), value = true),
        FilterItem("viva", false, predicate = predicateFactory.equal("viva", true), value = true),
        FilterItem("washAutomats", false, predicate = predicateFactory.or(predicateFactory.equal("washAutomats", true), predicateFactory.equal("washHall", true)), value = true),
        FilterItem("selfServiceWash", false, predicate = predicateFactory.equal("selfServiceWash", true), value = true),
        FilterItem("adblue", false, predicate = predicateFactory.equal("adblue", true), value = true),
        FilterItem("maxxMotion100", false, predicate = predicateFactory.equal("maxxMotion100", true), value = true),
        FilterItem("vacuumCleaners", false, predicate = predicateFactory.equal("vacuumCleaners", true), value = true),
        FilterItem("electricCharger", false, predicate = predicateFactory.equal("electricCharger", true), value = true)
    )

    /**
     * The last item groups three fields under the maxxMotion name. A location passes if
     * maxxMotion, maxxMotion100 or maxxMotionDiesel is true. This uses the list form of or, not
     * the two-argument form used for washAutomats.
     */
    private fun getLocationTypesFilterSK(): ArrayList<FilterItem> = arrayListOf(
        FilterItem("nonstop", false, predicate = predicateFactory.equal("nonstop", true), value = true),
        FilterItem("viva", false, predicate = predicateFactory.equal("viva", true), value = true),
        FilterItem("adblue", false, predicate = predicateFactory.equal("adblue", true), value = true),
        FilterItem("vacuumCleaners", false, predicate = predicateFactory.equal("vacuumCleaners", true), value = true),
        FilterItem("washAutomats", false, predicate = predicateFactory.or(predicateFactory.equal("washAutomats", true), predicateFactory.equal("washHall", true)), value = true),
        FilterItem("selfServiceWash", false, predicate = predicateFactory.equal("selfServiceWash", true), value = true),
        FilterItem("lpg", false, predicate = predicateFactory.equal("lpg", true), value = true),
        FilterItem("electricCharger", false, predicate = predicateFactory.equal("electricCharger", true), value = true),
        FilterItem(
            "maxxMotion",
            false,
            predicate = predicateFactory.or(
                listOf(
                    predicateFactory.equal("maxxMotion", true),
                    predicateFactory.equal("maxxMotion100", true),
                    predicateFactory.equal("maxxMotionDiesel", true)
                )
            ),
            value = true
        )
    )

    /**
     * siteType is compared against the string highway instead of true, so only locations whose
     * siteType equals it pass; value still stays true as for the other items.
     */
    private fun getLocationTypesFilterSI(): ArrayList<FilterItem> = arrayListOf(
        FilterItem("nonstop", false, predicate = predicateFactory.equal("nonstop", true), value = true),
        FilterItem("viva", false, predicate = predicateFactory.equal("viva", true), value = true),
        FilterItem("adblue", false, predicate = predicateFactory.equal("adblue", true), value = true),
        FilterItem("siteType", false, predicate = predicateFactory.equal("siteType", "highway"), value = true),
        FilterItem("atm", false, predicate = predicateFactory.equal("atm", true), value = true),
        FilterItem("serviceCorner", false, predicate = predicateFactory.equal("serviceCorner", true), value = true),
        FilterItem("washAutomats", false, predicate = predicateFactory.or(predicateFactory.equal("washAutomats", true), predicateFactory.equal("washHall", true)), value = true),
        FilterItem("maxxMotionDiesel", false, predicate = predicateFactory.equal("maxxMotionDiesel", true), value = true),
        FilterItem("lpg", false, predicate = predicateFactory.equal("lpg", true), value = true)
    )

    /**
     * These nine items match the omvRo services table after the leading nonstop. A new item here
     * needs a matching position in that table.
     */
    private fun getLocationTypesFilterRO(): ArrayList<FilterItem> = arrayListOf(
        FilterItem("nonstop", false, predicate = predicateFactory.equal("nonstop", true), value = true),
        FilterItem("viva", false, predicate = predicateFactory.equal("viva", true), value = true),
        FilterItem("adblue", false, predicate = predicateFactory.equal("adblue", true), value = true),
        FilterItem("atm", false, predicate = predicateFactory.equal("atm", true), value = true),
        FilterItem("serviceCorner", false, predicate = predicateFactory.equal("serviceCorner", true), value = true),
        FilterItem("washAutomats", false, predicate = predicateFactory.or(predicateFactory.equal("washAutomats", true), predicateFactory.equal("washHall", true)), value = true),
        FilterItem("selfServiceWash", false, predicate = predicateFactory.equal("selfServiceWash", true), value = true),
        FilterItem("lpg", false, predicate = predicateFactory.equal("lpg", true), value = true),
        FilterItem("electricCharger", false, predicate = predicateFactory.equal("electricCharger", true), value = true)
    )

    /**
     * The order after nonstop matches the omvAt services table, with serviceParcel as item 6 and
     * services position 5.
     */
    private fun getLocationTypesFilterAT(): ArrayList<FilterItem> = arrayListOf(
        FilterItem("nonstop", false, predicate = predicateFactory.equal("nonstop", true), value = true),
        FilterItem("viva", false, predicate = predicateFactory.equal("viva", true), value = true),
        FilterItem("adblue", false, predicate = predicateFactory.equal("adblue", true), value = true),
        FilterItem("atm", false, predicate = predicateFactory.equal("atm", true), value = true),
        FilterItem("washAutomats", false, predicate = predicateFactory.or(predicateFactory.equal("washAutomats", true), predicateFactory.equal("washHall", true)), value = true),
        FilterItem("selfServiceWash", false, predicate = predicateFactory.equal("selfServiceWash", true), value = true),
        FilterItem("serviceParcel", false, predicate = predicateFactory.equal("serviceParcel", true), value = true),
        FilterItem("lpg", false, predicate = predicateFactory.equal("lpg", true), value = true),
        FilterItem("electricCharger", false, predicate = predicateFactory.equal("electricCharger", true), value = true)
    )

    /**
     * The order after nonstop matches the omvBg services table, which starts with restaurant and
     * includes cng at item 7.
     */
    private fun getLocationTypesFilterBG(): ArrayList<FilterItem> = arrayListOf(
        FilterItem("nonstop", false, predicate = predicateFactory.equal("nonstop", true), value = true),
        FilterItem("restaurant", false, predicate = predicateFactory.equal("restaurant", true), value = true),
        FilterItem("washAutomats", false, predicate = predicateFactory.or(predicateFactory.equal("washAutomats", true), predicateFactory.equal("washHall", true)), value = true),
        FilterItem("adblue", false, predicate = predicateFactory.equal("adblue", true), value = true),
        FilterItem("serviceCorner", false, predicate = predicateFactory.equal("serviceCorner", true), value = true),
        FilterItem("atm", false, predicate = predicateFactory.equal("atm", true), value = true),
        FilterItem("lpg", false, predicate = predicateFactory.equal("lpg", true), value = true),
        FilterItem("cng", false, predicate = predicateFactory.equal("cng", true), value = true),
        FilterItem("electricCharger", false, predicate = predicateFactory.equal("electricCharger", true), value = true)
    )

    /**
     * This writes to the stored LOCATIONS filter and leaves state.filterPredicate as it is; the
     * store is what a later init copies flags from. It does nothing when no LOCATIONS filter is
     * stored or no stored item has this field. Only the first matching item changes.
     */
    override fun setIsActiveFilter(field: String, isActive: Boolean) {
        (filterSingleton.filters[FilterType.LOCATIONS])?.filterData?.find { it.field == field }?.isActive = isActive
    }

    private fun getNullString(): String? = null
}
