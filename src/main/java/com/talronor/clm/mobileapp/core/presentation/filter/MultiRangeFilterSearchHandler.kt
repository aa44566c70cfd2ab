/*
 * Reacts to new search text: it stores the text on the filter data and narrows itemList into
 * displayedItemList through the screen. It then re-renders the options list with a fresh renderer.
 */
package com.talronor.clm.mobileapp.core.presentation.filter

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMEditText

internal class MultiRangeFilterSearchHandler(
    private val typesFilterView : CLMFilterPredicate.MultiRangeFilterDataView,
    private val screen: FilterScreen,
    private val searchView: CLMEditText,
    private val singleChoiceList: CLMListView,
    private val langCode: String?,
    private val rangeFiltersList: CLMListView
) : (String) -> Unit {
    override fun invoke(text: String) {

        typesFilterView.searchText = text
        // Filters by the search view's current text. This must happen before the renderer is
        // built, because the renderer's size is fixed at construction.
        typesFilterView.displayedItemList = screen.filterItemList(typesFilterView.itemList, searchView.text)
        singleChoiceList.render(
            MultiRangeFilterOptionsRenderer( typesFilterView, screen, langCode, searchView, rangeFiltersList, singleChoiceList)
        )
    }
}
