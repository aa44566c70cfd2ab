/*
 * A LinearLayout screen that shows search results for one component, chosen by the tag carried in
 * the fragment's SearchQuery argument. inject reads that tag, resolves a component renderable and
 * a presenter from the injector, and then hands the list view to the renderable and, where
 * supported, links the renderable to the presenter. render then updates the title and feeds any
 * data through a RenderableWrapper, which sends item clicks and custom-button clicks back to the
 * presenter. The toolbar search click also calls the presenter, so it fails if it fires before
 * inject has run.
 */
package com.talronor.clm.mobileapp.core.presentation.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.SearchContract
import com.talronor.clm.mobileapp.core.SearchContract.SearchComponentRenderable
import com.talronor.clm.mobileapp.core.SearchContract.SearchItemActionProducer
import com.talronor.clm.mobileapp.core.SearchContract.SearchItemActionReceiver
import com.talronor.clm.mobileapp.core.SearchContract.SearchQuery
import com.talronor.clm.mobileapp.core.SearchContract.SearchResultData
import com.talronor.clm.mobileapp.core.SearchContract.SearchResultPresenter
import com.talronor.clm.mobileapp.core.SearchContract.SearchResultViewState
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.view.RenderableWrapper
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_search_result.view.*

class SearchResultScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SearchContract.SearchResultView {

    companion object {
        val ENTRY = NavigationPoint(R.layout.screen_search_result)
    }

    // Set only in inject, so any call to it earlier throws UninitializedPropertyAccessException.
    override lateinit var presenter: SearchResultPresenter
    private lateinit var componentRenderable: SearchComponentRenderable

    override fun init() {
        initToolbar()
    }

    override fun inject(fragment: BaseFragment) {
        // The same tag picks both the renderable binding and the presenter, so the two always
        // belong to the same component.
        val componentTag = retrieveComponentTagFromArgs(fragment)
        componentRenderable = context.injector().with(context).instance(componentTag)
        // The presenter factory takes the view, the fragment and the component tag as its argument
        presenter = context.injector()
                .with(Triple<SearchContract.SearchResultView, Fragment, String>(this, fragment, componentTag))
                .instance()
        // These two calls must stay after the presenter is assigned, because
        // initializeComponentRenderer casts the presenter.
        initializeItemsList(componentRenderable)
        initializeComponentRenderer(componentRenderable)
    }

    override fun render(state: SearchResultViewState) {
        renderTitle(state.query)
        // When data is null, only the title is updated and the list keeps whatever it showed
        // before.
        state.data?.let { renderSearchResultData(it) }
    }

    private fun renderTitle(query: String) {
        val title = context.getString(R.string.labels_cma_core_utils_format_search_title, query)
        searchResultTitle.text = title
    }

    private fun renderSearchResultData(data: SearchResultData) {
        componentRenderable.setData(data)
        // A new wrapper is built on each render and captures this data, so positions index into
        // the items that were just set on the renderable.
        searchResultList.render(object :  RenderableWrapper(componentRenderable) {
            override fun onItemClick(item: View, position: Int) {
                this@SearchResultScreen.presenter.onItemClicked(data.items[position])
            }

            override fun bindView(view: View, position: Int) {
                super.bindView(view, position)
                // If the renderable returns no custom view, no listener is set, and a null primary
                // key means the click does nothing.
                componentRenderable.customClickAction(view)?.setOnClickListener {
                    componentRenderable.getPrimaryKey(data.items[position])?.let(presenter::onCustomClicked)
                }
            }
        })
    }

    private fun initToolbar() {
        searchResultToolbar.setOnSecondRightIconClick { presenter.onSearchClicked() }
        searchResultToolbar.setSecondRightCustomIcon(ContextCompat.getDrawable(context, R.drawable.ic_search))
    }

    private fun retrieveComponentTagFromArgs(fragment: Fragment): String {
        val args = fragment.arguments
        val query = args?.getParcelable<SearchQuery>(BaseFragment.OBJECT_ID)
        // Throws NullPointerException when arguments, the SearchQuery or its tag is missing.
        return query?.componentTag!!
    }

    private fun initializeItemsList(componentRenderable: SearchComponentRenderable) = componentRenderable.initializeListView(searchResultList)

    private fun initializeComponentRenderer(componentRenderable: SearchComponentRenderable) {
        if (componentRenderable is SearchItemActionProducer) {
            // The cast is unchecked, so a presenter that does not implement
            // SearchItemActionReceiver throws ClassCastException here.
            componentRenderable.setSearchItemActionReceiver(presenter as SearchItemActionReceiver)
        }
    }
}
