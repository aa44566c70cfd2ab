/*
 * On each change of the search text, stores the text and recomputes the displayed items from the
 * full item list through the screen's filter. It then renders a fresh SingleChoiceFilterRenderer,
 * because a renderer takes its size once at construction and cannot follow the new count.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMEditText

internal class SingleChoiceFilterSearchListener(private val typesFilterView: CLMFilterPredicate.SingleChoiceFilterDataView,
                                                private val screen: OmvRewardsFilterScreen,
                                                private val list: CLMListView,
                                                private val langCode: String?,
                                                private val searchView: CLMEditText
) : (String) -> Unit {

    override fun invoke(it: String) {
        typesFilterView.searchText = it
        typesFilterView.displayedItemList = screen.filterItemList(typesFilterView.itemList, typesFilterView.searchText)
        list.render(SingleChoiceFilterRenderer(typesFilterView, screen, langCode, searchView, list))
    }
}
