/*
 * Exercises core's search use case and predicate factory through core's module alone. Recent
 * searches are saved per component tag, and a repeated title keeps a single entry. The predicates
 * then filter and sort RecentSearchEntry rows read straight from the local repository. Each test
 * starts from an empty store, because CoreTestApplication empties the local repository for each
 * application.
 */
package com.talronor.clm.mobileapp.core

import androidx.test.core.app.ApplicationProvider
import com.github.salomonbrys.kodein.instance
import com.talronor.clm.mobileapp.core.data.model.search.RecentSearchEntry
import com.talronor.clm.mobileapp.core.data.repository.filter.Order
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Core's jobs, through core's module as bound: search and filter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreTestApplication::class)
class CoreJobsTest {
    @get:Rule
    val api = StubApiRule()

    private val app: CoreTestApplication = ApplicationProvider.getApplicationContext()

    @Test
    fun recentSearchesAreKeptPerComponentOnceEach() {
        val search: SearchContract.SearchUseCase = app.kodein.instance()
        search.saveRecentSearch("rewards", "fuel").awaitOnMain()
        // Saving the same title twice for the same component is expected to leave one entry.
        search.saveRecentSearch("rewards", "fuel").awaitOnMain()
        search.saveRecentSearch("rewards", "coffee").awaitOnMain()
        search.saveRecentSearch("offers", "wash").awaitOnMain()

        assertEquals(setOf("fuel", "coffee"), search.getRecentSearches("rewards").awaitOnMain().map { it.title }.toSet())
        assertEquals(listOf("wash"), search.getRecentSearches("offers").awaitOnMain().map { it.title })
    }

    @Test
    fun filterPredicatesCombineAndSort() {
        val search: SearchContract.SearchUseCase = app.kodein.instance()
        listOf("fuel 95", "Fuel diesel", "coffee").forEach { search.saveRecentSearch("rewards", it).awaitOnMain() }
        search.saveRecentSearch("offers", "fuel card").awaitOnMain()
        val predicates: PredicateFactory = app.kodein.instance()
        val local: Architecture.LocalRepository = app.kodein.instance()

        // Keeps rewards entries whose query contains "fuel", which is expected to include "Fuel
        // diesel", then sorts them by query in descending order.
        val fuelRewards = predicates.sort(
            predicates.and(predicates.equal(RecentSearchEntry.COMPONENT_TAG, "rewards"), predicates.contains("query", "fuel")),
            "query", Order.DESCENDING)
        // The expected order is case-sensitive: 'f' (102) ranks above 'F' (70), so descending
        // order puts "fuel 95" first.
        assertEquals(listOf("fuel 95", "Fuel diesel"), local.getList(RecentSearchEntry::class.java, fuelRewards).map { it.query })
        val either = predicates.or(predicates.equal("query", "coffee"), predicates.equal("query", "fuel card"))
        // or matches across components, so "fuel card" from offers is included alongside the
        // rewards entry.
        assertEquals(setOf("coffee", "fuel card"), local.getList(RecentSearchEntry::class.java, either).map { it.query }.toSet())
    }
}
