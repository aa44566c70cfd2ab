/*
 * Binds the rows of a single-choice filter list. Row 0 is handed to the screen's header setup, and
 * every other row becomes a button for one displayed item. A click on that button makes its item
 * the only checked one in the full list, or clears it, and then re-renders the list.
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
 * The first row is the header item, the rest are the displayed items.
 */
class SingleChoiceFilterRenderer(private val typesFilterView: CLMFilterPredicate.SingleChoiceFilterDataView,
                                 private val screen: OmvRewardsFilterScreen,
                                 private val langCode: String?,
                                 private val searchView: CLMEditText,
                                 private val list: CLMListView
) : Architecture.CLMListView.Renderable {

    /**
     * One extra row for the header, so three displayed items give a size of four; the count is
     * fixed when the renderer is built.
     */
    override val size: Int = typesFilterView.displayedItemList.size + 1

    override fun bindView(view: View, position: Int) {
        val btn = view.findViewById<CLMButton>(R.id.btn)
        screen.presenter.refreshAmountButton()
        if (position == 0) {
            screen.firstItemInListHorizontalFilter(btn, typesFilterView.itemList, langCode, searchView)
        } else {
            val singleItem = typesFilterView.displayedItemList[position - 1] as CLMFilterPredicate.FilterDataViewSingleItemInterface
            screen.setButtonProperties(btn, singleItem, {
                for (item in typesFilterView.itemList) {
                    // Items are compared with ==, and the loop runs over the full itemList, so
                    // items hidden by the current search are unchecked too.
                    if (item == typesFilterView.displayedItemList[position - 1]) {
                        item.isChecked = !item.isChecked
                    } else {
                        item.isChecked = false
                    }
                }
                screen.hideKeyboard()
                searchView.clearFocus()
                list.notifyDataSetChanged()
            }, langCode)
        }
    }
}
