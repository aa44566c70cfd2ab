/*
 * Implements a search screen as a layout view with a text input, a result list and a toolbar clear
 * action, and passes user actions to an injected presenter. The presenter is resolved in inject
 * from the view, its fragment and a component tag read from the fragment arguments, so inject must
 * run before any list click or editor action uses it. Query edits stream out through
 * observeQueryTextChanges, which also switches the list's empty-state placeholder. The presenter
 * sends back state through render, which rebinds the list and toggles the divider and no-data
 * view.
 */
package com.talronor.clm.mobile.enterprise.omv.message_board.presentation.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.SearchContract.SearchItem
import com.talronor.clm.mobileapp.core.SearchContract.SearchItem.SearchSuggestionItem
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import kotlinx.android.synthetic.main.item_search.view.*
import kotlinx.android.synthetic.main.screen_search.view.*

class OmvMessageBoardSearchScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    SearchContract.SearchView {

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_search)
    }

    // Assigned only in inject; reading it earlier throws because it is lateinit.
    override lateinit var presenter: SearchContract.SearchPresenter

    override fun init() {
        super.init()
        initToolbar()
        initList()
        initSearch()
    }

    override fun inject(fragment: BaseFragment) {
        // Yields "" when the fragment has no arguments or no value under the key.
        val component = retrieveComponentTagFromArgs(fragment)
        // The Triple lets the injector bind a presenter to this view, its fragment and the
        // component tag.
        presenter = injector(context)
            .with(Triple<SearchContract.SearchView, Fragment, String>(this, fragment, component))
            .instance()
    }

    override fun observeQueryTextChanges(): Observable<String> =
        RxTextView.textChanges(searchInputText.editInputText)
            .skipInitialValue()
            .map {
                // A blank query such as "  " clears the placeholder, so an empty list shows no "no
                // results" message. Any other text shows the empty-result image and label.
                if (it.toString().isBlank()) {
                    searchItemsList.setEmptyStatePlaceholderDrawable(0)
                    searchItemsList.setEmptyStatePlaceholderText("")
                } else {
                    searchItemsList.setEmptyStatePlaceholderDrawable(R.drawable.empty_state_search)
                    searchItemsList.setEmptyStatePlaceholderText(
                        context.getString(R.string.labels_cma_core_common_emptyResult)
                    )
                }
                // Emits the untrimmed text, so " abc" reaches subscribers with its leading space.
                it.toString()
            }

    override fun render(state: SearchContract.SearchViewState) {
        renderList(state.items)
    }

    private fun renderList(items: List<SearchItem>) {
        // A non-empty list shows the divider and hides the no-data view; an empty list does the
        // reverse.
        changeTopBarVisibility(!items.isEmpty())
        searchItemsList.render(object : Architecture.CLMListView.Renderable {
            // Size, binding and clicks all read the same captured list, so positions stay
            // consistent until the next render.
            override val size = items.size

            override fun bindView(view: View, position: Int) {
                val item = items[position]
                val itemIconResId = getDrawableResByItemType(item)
                view.searchItemIcon.setImageResource(itemIconResId)
                view.searchItemText.text = item.title
            }

            override fun onItemClick(item: View, position: Int) {
                val item = items[position]
                // Any item that is not a suggestion, including recent items, takes the
                // recent-search path.
                if (item is SearchSuggestionItem) {
                    onSearchResultItemClicked(item)
                } else {
                    onLatestSearchItemClicked(item)
                }
            }

            private fun onLatestSearchItemClicked(item: SearchItem) {
                // setText fires the text watcher, so the title is emitted as a query before the
                // presenter hears of the click.
                searchInputText.editInputText.setText(item.title)
                presenter.onSearchRecentItemClicked(item)
            }

            private fun onSearchResultItemClicked(item: SearchSuggestionItem) {
                presenter.onSearchSuggestionItemClicked(item)
            }

            // Recent items get the recent icon; every other item type gets the plain search icon.
            private fun getDrawableResByItemType(item: SearchItem) =
                if (item is SearchItem.SearchRecentItem) {
                    R.drawable.ic_search_recent
                } else {
                    R.drawable.ic_search
                }
        })
    }

    private fun changeTopBarVisibility(isUpperBarToBeVisible: Boolean) {
        if (isUpperBarToBeVisible) {
            searchTopDivider.visibility = VISIBLE
            screen_noDataAvailable.visibility = GONE
        } else {
            searchTopDivider.visibility = GONE
            screen_noDataAvailable.visibility = VISIBLE
        }
    }

    private fun initToolbar() {
        // Clearing emits "" through observeQueryTextChanges, which also removes the empty-state
        // placeholder.
        searchToolbar.setOnRightCustomTextViewClick { searchInputText.editInputText.setText("") }
        searchToolbar.setRightCustomTextView(R.string.message_board_clear)
    }

    private fun initList() {
        searchItemsList.setLayout(R.layout.item_search)

        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        searchItemsList.addItemDecoration(itemDecoration)
    }

    private fun initSearch() {
        // Only the Done action notifies the presenter. Returning false leaves the event
        // unconsumed, so the default editor handling still runs.
        searchInputText.editInputText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.onSearchDoneClicked(v.text.toString())
            }
            false
        }
    }

    private fun retrieveComponentTagFromArgs(fragment: Fragment): String =
        fragment.arguments?.getString(BaseFragment.OBJECT_ID) ?: ""
}
