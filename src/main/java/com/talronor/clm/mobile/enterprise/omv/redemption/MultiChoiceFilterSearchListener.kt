/*
 * Handles a changed search text: it stores the text, filters the whole item list again and renders
 * a new renderer over the result.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMEditText

/**
 * As a (String) -> Unit, it can be passed wherever a plain text callback is expected.
 */
class MultiChoiceFilterSearchListener(private val typesFilterView: CLMFilterPredicate.MultiChoiceFilterDataViewInterface, private val screen: OmvRewardsFilterScreen, private val list: CLMListView, private val langCode: String?, private val searchView: CLMEditText) : (String) -> Unit {
    override fun invoke(searchText: String) {
        typesFilterView.searchText = searchText
        // Filtering starts from itemList, not from the last displayed list, so deleting characters
        // widens the results again.
        typesFilterView.displayedItemList = screen.filterItemList(typesFilterView.itemList, typesFilterView.searchText)
        // A fresh renderer is needed because an existing one keeps the row count it started with.
        list.render(MultiChoiceFilterRenderer(typesFilterView, screen, langCode, searchView, list))
    }
}
