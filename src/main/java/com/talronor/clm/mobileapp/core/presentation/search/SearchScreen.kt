/*
 * A LinearLayout-based search view that connects a text field, a clear action and a result list to
 * an injected SearchPresenter. inject must run before any listener reaches presenter, since
 * presenter is lateinit and only assigned there. It is assigned from a lookup keyed by this view,
 * the fragment and a component tag read from the fragment's arguments. Typed text reaches the
 * presenter as the stream from observeQueryTextChanges, which also adjusts the list's empty-state
 * placeholder on the way; keyboard done and row taps call presenter methods directly. The
 * presenter drives the UI back through render, which rebinds the list and toggles the top divider.
 */
package com.talronor.clm.mobileapp.core.presentation.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.SearchContract.SearchItem
import com.talronor.clm.mobileapp.core.SearchContract.SearchPresenter
import com.talronor.clm.mobileapp.core.SearchContract.SearchView
import com.talronor.clm.mobileapp.core.SearchContract.SearchViewState
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_search.view.*

class SearchScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr),
        SearchView {

    // These four overrides forward to the SearchView interface's own default implementations
    // through super.
    override fun showToast(message: String) = super.showToast(message)

    override fun showSnackbar(text: String, rootView: View) = super.showSnackbar(text, rootView)

    override fun showSnackbar(id: Int, rootView: View) = super.showSnackbar(id, rootView)

    override fun viewName(): String? = super.viewName()

    // Reading this before inject has assigned it throws, so a listener that fires before inject
    // would fail.
    override lateinit var presenter: SearchPresenter

    // super.init runs first, then toolbar, list and search setup; none of these steps reads
    // presenter itself, only the listeners they install do.
    override fun init() {
        super.init()
        initToolbar()
        initList()
        initSearch()
    }

    private fun initToolbar() {
        searchToolbar.setOnRightCustomTextViewClick {
            // Clearing the field is an edit, so the text-change stream emits a blank query and the
            // placeholder is removed as well.
            searchInputText.editInputText.setText("")
        }
        searchToolbar.setRightCustomTextView(R.string.labels_cma_core_action_clear)
    }

    private fun initList() {
        // Rows come from item_search; bindView below looks up searchItemIcon and searchItemText
        // inside each row.
        searchItemsList.setLayout(R.layout.item_search)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        searchItemsList.addItemDecoration(dividerItemDecoration)
    }

    private fun initSearch() {
        // Only IME_ACTION_DONE is forwarded with the current text; any other editor action is
        // ignored.
        searchInputText.editInputText.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.onSearchDoneClicked(textView.text.toString())
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }
    }

    // The Triple is the argument for the presenter lookup; the tag is empty when the fragment has
    // no OBJECT_ID argument.
    override fun inject(fragment: BaseFragment) {
        val componentTag = retrieveComponentTagFromArgs(fragment)
        presenter = injector(context).with(Triple<SearchView, Fragment, String>(this, fragment, componentTag)).instance()
    }

    // skipInitialValue drops the emission made on subscribe with the existing text, so only edits
    // are passed on. Example: typing "a" sets the search drawable and the empty-result text before
    // "a" is emitted; deleting back to "" sets drawable 0 and an empty text, then emits "".
    override fun observeQueryTextChanges(): Observable<String> =
        RxTextView.textChanges(searchInputText.editInputText)
                .skipInitialValue()
                .map {
                    // The "no results" placeholder is only shown for a non-blank query
                    if (it.isBlank()) {
                        searchItemsList.setEmptyStatePlaceholderDrawable(0)
                        searchItemsList.setEmptyStatePlaceholderText("")
                    } else {
                        searchItemsList.setEmptyStatePlaceholderDrawable(R.drawable.empty_state_search)
                        searchItemsList.setEmptyStatePlaceholderText(context.getString(R.string.labels_cma_core_common_emptyResult))
                    }
                    it.toString()
                }


    // Only the items of the state are used.
    override fun render(state: SearchViewState) {
        renderList(state.items)
    }

    private fun renderList(items: List<SearchItem>) {
        // The divider above the list is visible only while at least one item is present.
        changeTopBarVisibility(items.isNotEmpty())
        searchItemsList.render(object : Architecture.CLMListView.Renderable {

            // Fixed from the list passed to renderList; bindView and onItemClick index that same
            // list, so positions run from 0 to size minus 1.
            override val size = items.size

            override fun bindView(view: View, position: Int) {
                val searchItem = items[position]
                val searchIconDrawable = getDrawableResByItemType(searchItem)
                view.findViewById<CLMTintableImageView>(R.id.searchItemIcon).setImageResource(searchIconDrawable)
                view.findViewById<CLMLabel>(R.id.searchItemText).setText(searchItem.title)
            }

            // A suggestion goes straight to the presenter. Every other type is handled as a recent
            // search: its title is written into the field first, which emits a text change through
            // observeQueryTextChanges before the presenter hears of the click.
            override fun onItemClick(item: View, position: Int) {
                val searchItem = items[position]
                when (searchItem) {
                    is SearchItem.SearchSuggestionItem -> onSearchResultItemClicked(searchItem)
                    else ->  onLatestSearchItemClicked(searchItem)
                }
            }

            private fun onLatestSearchItemClicked(searchItem: SearchItem) {
                searchInputText.editInputText.setText(searchItem.title)
                presenter.onSearchRecentItemClicked(searchItem)
            }

            private fun onSearchResultItemClicked(searchItem: SearchItem.SearchSuggestionItem) {
                presenter.onSearchSuggestionItemClicked(searchItem)
            }

            @DrawableRes
            private fun getDrawableResByItemType(searchItem: SearchItem): Int {
                return when (searchItem) {
                    is SearchItem.SearchRecentItem -> R.drawable.ic_search_recent
                    else -> R.drawable.ic_search
                }
            }
        })
    }

    private fun changeTopBarVisibility(areItemsVisible: Boolean) {
        if (areItemsVisible) {
            searchTopDivider.visibility = View.VISIBLE
        } else {
            searchTopDivider.visibility = View.GONE
        }
    }

    private fun retrieveComponentTagFromArgs(fragment: Fragment): String {
        // Missing arguments and a missing OBJECT_ID both give an empty tag.
        return fragment.arguments?.getString(BaseFragment.OBJECT_ID) ?: ""
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_search)
    }

}
