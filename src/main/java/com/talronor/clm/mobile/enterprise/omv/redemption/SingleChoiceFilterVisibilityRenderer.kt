/*
 * Binds the rows of a single-choice filter list like SingleChoiceFilterRenderer. Row 0 is handed
 * to the screen's header setup, and each later row is a button for one displayed item. On click,
 * that button toggles its item and unchecks all others in the full list.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.view.View

import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText

/**
 * Renders a filter list in which only one item can be selected.
 * The keyboard is hidden on selection only while the search field is visible.
 */
class SingleChoiceFilterVisibilityRenderer(private val typesFilterView: CLMFilterPredicate.SingleChoiceFilterDataView,
                                           private val screen: OmvRewardsFilterScreen,
                                           private val langCode: String?,
                                           private val searchView: CLMEditText,
                                           private val list: CLMListView
) : Architecture.CLMListView.Renderable {

    /**
     * Header row plus one row per displayed item, computed once at construction.
     */
    override val size: Int = typesFilterView.displayedItemList.size + 1

    override fun bindView(view: View, position: Int) {
        val btn = view.findViewById<CLMButton>(R.id.btn)
        screen.presenter.refreshAmountButton()
        if (position == 0) {
            screen.firstItemInListHorizontalFilter(btn, typesFilterView.itemList, langCode, searchView)
        } else {
            // Row positions are shifted by one to skip the header, so position 3 reads
            // displayedItemList[2].
            val singleItem = typesFilterView.displayedItemList[position - 1] as CLMFilterPredicate.FilterDataViewSingleItemInterface
            screen.setButtonProperties(btn, singleItem, {
                for (item in typesFilterView.itemList) {
                    if (item == typesFilterView.displayedItemList[position - 1]) {
                        // Tapping the already checked item clears it, leaving no item checked.
                        item.isChecked = !item.isChecked
                    } else {
                        item.isChecked = false
                    }
                }
                if (searchView.visibility == View.VISIBLE) {
                    screen.hideKeyboard()
                    searchView.clearFocus()
                }
                // Rebinds every row so each button shows its new checked state; each bind also
                // refreshes the amount button.
                list.notifyDataSetChanged()
            }, langCode)
        }
    }
}
