/*
 * Reads and stores recent search queries per component tag by delegating to the search repository,
 * turning stored entries into search list items.
 */
package com.talronor.clm.mobileapp.core.domain.search

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.data.model.search.RecentSearchEntry
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.UseCase
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class SearchUseCase(
    val searchRepository: SearchContract.SearchRepository,
    schedulerApplier: Architecture.SchedulerApplier,
    private val applicationState: ApplicationContract.ApplicationState,
    private val predicateFactory: PredicateFactory
) : UseCase(schedulerApplier, applicationState), SearchContract.SearchUseCase {

    override fun getRecentSearches(componentTag: String): Single<List<SearchContract.SearchItem.SearchRecentItem>> {
        // The equality predicate on the component tag means only queries saved under that tag come
        // back, each mapped to a SearchRecentItem of its id and query text.
        return searchRepository
            .getRecentSearches(predicateFactory.equal(RecentSearchEntry.COMPONENT_TAG, componentTag))
            .map { it.map { SearchContract.SearchItem.SearchRecentItem(it.id, it.query) } }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun saveRecentSearch(componentTag: String, query: String): Completable {
        // Both methods subscribe on the Android main thread, so the repository calls start there
        // unless the repository switches threads itself.
        return searchRepository
            .save(componentTag, query)
            .subscribeOn(AndroidSchedulers.mainThread())
    }
}
