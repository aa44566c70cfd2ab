/*
 * Declares the search feature's contract: the interfaces and value types that link views,
 * presenters, view models, use cases, repositories and per-component search models. The search
 * screen takes query text and shows suggestion and recent items. A chosen query travels as a
 * SearchQuery inside a SearchResultRoute to the result screen, whose state holds SearchResultData.
 * Recent searches are fetched and saved per component tag. Item actions pass from a producer to a
 * receiver, and the result presenter is one such receiver.
 */
package com.talronor.clm.mobileapp.core

import android.os.Parcel
import android.os.Parcelable
import android.view.View

import com.talronor.clm.mobileapp.core.data.model.search.RecentSearchEntry
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.CLMListView

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.Serializable

interface SearchContract {
    companion object {
        /**
         * Known component tags, of the kind passed as componentTag to the recent-search calls and
         * to SearchQuery.
         */
        val REWARD_COMPONENT_TAG = "RewardSearchComponentModel"
        val MESSAGE_BOARD_COMPONENT_TAG = "messageBoard"
    }


    interface SearchComponentRenderable : Architecture.CLMListView.Renderable {

        fun initializeListView(clmListView: CLMListView)

        fun setData(data: SearchResultData)

        /**
         * The default gives no key for any item, and renderables override it when their items need
         * one.
         */
        fun getPrimaryKey(data: Any) : String? {
            return null
        }

        /**
         * The default supplies no custom view for a click, and implementers override it to return
         * one.
         */
        fun customClickAction(view : View) : View? {
            return null
        }
    }

    interface SearchItemActionProducer {

        fun setSearchItemActionReceiver(searchActionReceiver: SearchItemActionReceiver)
    }

    interface SearchItemActionReceiver {

        fun onSearchItemActionPerformed(searchItemAction: SearchItemAction)
    }

    interface SearchItemActionHandler {
        fun handleSearchItemAction(action: SearchItemAction) : Completable
    }

    interface SearchComponentRouteHandler {
        fun routeTo(id: String)
        fun routeTo(item: Any)
    }

    interface SearchComponentModel {
        /**
         * query defaults to null, so callers may pass only the predicate.
         */
        fun observeSearchSuggestions(predicate: Predicate, query: String? = null): Observable<List<SearchItem.SearchSuggestionItem>>
        fun observeData(predicate: Predicate): Observable<SearchResultData>
        fun createFilterPredicate(query: String): Predicate
        /**
         * Sort field used for names unless a model overrides this default.
         */
        fun getNameFieldSort(): String = "name"
    }

    /**
     * The constructor is private, so only the nested classes can call it, but both are open and
     * can be extended further.
     */
    abstract class SearchItem private constructor(val id: String, val title: String) {
        open class SearchSuggestionItem(id: String, title: String) : SearchItem(id, title)
        open class SearchRecentItem(id: String, title: String) : SearchItem(id, title)
    }

    interface SearchRepository : Architecture.Repository {
        fun getRecentSearches(predicate: Predicate): Single<List<RecentSearchEntry>>
        fun save(componentTag: String, query: String): Completable
    }

    interface SearchUseCase : Architecture.UseCase {
        fun getRecentSearches(componentTag: String): Single<List<SearchItem.SearchRecentItem>>
        fun saveRecentSearch(componentTag: String, query: String): Completable
    }

    @BaseNavigationRoute
    class SearchRoute(val tag: String) : Serializable

    @RouteData
    data class SearchQuery(
        val componentTag: String,
        val query: String
    ) : Parcelable, Serializable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchQuery> =
                object : Parcelable.Creator<SearchQuery> {
                    // Reads the two strings in the order writeToParcel writes them, and !! throws
                    // if either comes back null.
                    override fun createFromParcel(source: Parcel) = SearchQuery(
                        source.readString()!!,
                        source.readString()!!
                    )

                    override fun newArray(size: Int): Array<SearchQuery?> = arrayOfNulls(size)
                }
        }

        /**
         * 0 because only strings are written and no file descriptors.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(componentTag)
            writeString(query)
        }
    }

    @NavigationRoute
    class SearchResultRoute(val searchQuery: SearchQuery) : Serializable

    /**
     * Items are typed Any, so each component can supply its own item types.
     */
    open class SearchResultData(val items: List<Any>)

    /**
     * The defaults give an empty query and no items for the initial state.
     */
    data class SearchViewState(
        val query: String = "",
        val items: List<SearchItem> = emptyList()
    )

    /**
     * data is null by default, until some SearchResultData is set.
     */
    data class SearchResultViewState (
        val query: String = "",
        val data: SearchResultData? = null
    )

    interface SearchViewModel : Architecture.ViewModel<SearchViewState> {
        fun requestLastSearchData()

        fun queryData(query: String)

        fun saveRecentSearch(query: String)

        fun getComponentTag(): String
    }

    interface SearchResultViewModel : Architecture.ViewModel<SearchResultViewState> {
        fun customAction(code: String)
        fun getComponentTag(): String
        fun handleItemAction(searchItemAction: SearchItemAction)
    }

    interface SearchView : Architecture.Screen<SearchPresenter>, BaseView {
        fun render(state: SearchViewState)
        fun observeQueryTextChanges(): Observable<String>
    }

    interface SearchResultView : Architecture.Screen<SearchResultPresenter>, BaseView {
        fun render(state: SearchResultViewState)
    }

    interface SearchPresenter : Architecture.Presenter {

        fun onSearchSuggestionItemClicked(item: SearchItem)
        fun onSearchRecentItemClicked(item: SearchItem)
        fun onSearchDoneClicked(query: String)
    }

    /**
     * The presenter also takes item actions, so a SearchItemActionProducer can be given it
     * directly as its receiver.
     */
    interface SearchResultPresenter : Architecture.Presenter, SearchItemActionReceiver {
        fun onSearchClicked()
        fun onCustomClicked(code: String)
        fun onItemClicked(item: Any)
    }

    /**
     * Marker interface with no members, so handlers and receivers accept any implementation.
     */
    interface SearchItemAction
}
