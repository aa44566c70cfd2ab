/*
 * Binds each row of a single-choice filter list. Row 0 hands the full item list to the screen's
 * first-item setup. Each later row is a button for one displayed item. Tapping that button flips
 * the item's check state, unchecks every other item in itemList, hides the keyboard, clears focus
 * from the search field and redraws the list. Every bind also refreshes the presenter's amount
 * button.
 */
package com.talronor.clm.mobileapp.core.presentation.filter

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText

internal class SingleChoiceItemsRenderer(private val typesFilterView: CLMFilterPredicate.SingleChoiceFilterDataView, private val screen: FilterScreen, private val langCode: String?, private val searchView: CLMEditText, private val list: CLMListView) : Architecture.CLMListView.Renderable {
    // The first row is the "all items" button; the size is fixed when the renderer is created
    override val size = typesFilterView.displayedItemList.size + 1

    override fun bindView(view: View, position: Int) {
        typesFilterView.apply {
            view.findViewById<CLMButton>(R.id.btn).also { button ->
                screen.presenter.refreshAmountButton()
                if (position == 0) {
                    // This row gets the full itemList, not the search-filtered subset.
                    screen.firstItemInListHorizontalFilter(btn = button, tempFilterForEqual = itemList, langCode = langCode, searchView = searchView)
                }
                else {
                    // Rows are shifted by one for the first row, so position 3 shows
                    // displayedItemList[2].
                    screen.setButtonProperties(btn = button, filterSingleItem = displayedItemList[position - 1], onClickListener = View.OnClickListener {
                        // The loop walks itemList, not the filtered list, so items hidden by the
                        // current search are unchecked too.
                        itemList.forEach { item ->
                            when (item) {
                                // Items are compared by equality with the tapped item. Tapping an
                                // item that is already checked unchecks it and leaves nothing
                                // selected.
                                displayedItemList[position - 1] -> {
                                    item.isChecked = !item.isChecked
                                }
                                else -> item.isChecked = false
                            }
                        }
                        screen.hideKeyboard()
                        searchView.clearFocus()
                        // The list is redrawn with this same renderer, so the row count stays
                        // fixed and only the shown check states change.
                        list.notifyDataSetChanged()
                    }, langCode = langCode)
                }
            }
        }
    }
}
