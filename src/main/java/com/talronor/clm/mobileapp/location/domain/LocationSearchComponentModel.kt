/*
 * Supplies location search for the shared search component: a query becomes a predicate that
 * matches locations whose name contains it, and that predicate drives both the suggestion list and
 * the full result stream from LocationUseCase. Suggestions reduce each location to its id and
 * name, while full results wrap the use case's locations-with-partners data in
 * LocationSearchResultData.
 */
package com.talronor.clm.mobileapp.location.domain

import com.talronor.clm.mobileapp.core.SearchContract.SearchComponentModel
import com.talronor.clm.mobileapp.core.SearchContract.SearchItem.SearchSuggestionItem
import com.talronor.clm.mobileapp.core.SearchContract.SearchResultData
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.LocationContract.LocationSearchResultData
import com.talronor.clm.mobileapp.location.data.model.Location

import io.reactivex.Observable
import io.reactivex.rxkotlin.cast

class LocationSearchComponentModel (
    val locationUseCase: LocationContract.LocationUseCase,
    val predicateFactory: PredicateFactory,
) : SearchComponentModel {
    companion object {
        val COMPONENT_TAG = "LocationSearchComponent"
    }

    override fun createFilterPredicate(query: String): Predicate {
        return predicateFactory.contains(Location.FIELD_NAME, query)
    }

    override fun observeSearchSuggestions(
        predicate: Predicate,
        query: String?,
    ): Observable<List<SearchSuggestionItem>>
    {
        // getLocationList runs when this method is called, not on subscription, and the list is
        // emitted once; an id of 42 becomes "42".
        return Observable.just(
            locationUseCase.getLocationList(predicate).map { location ->
                SearchSuggestionItem(id =location.id.toString(),
                    title = location.name
                )
            }
        )
    }

    /**
     * Every emission from the use case is wrapped and upcast so the stream fits the generic search
     * contract type.
     */
    override fun observeData(predicate: Predicate): Observable<SearchResultData> {
        return locationUseCase.observeLocationsWithPartners(predicate)
            .map { LocationSearchResultData(it) }
            .cast<SearchResultData>()
    }
}
