/*
 * Binds each row of a single-choice filter list, like the other renderer, with one difference. Row
 * 0 hands the full item list to the screen's first-item setup, and each later row is a button for
 * one displayed item. A tap flips that item, unchecks all others in itemList and redraws the list.
 * The keyboard is hidden and the search focus cleared only while the search field is visible.
 */
package com.talronor.clm.mobileapp.core.presentation.filter

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText

internal class SingleChoiceItemsRendererAlt(private val typesFilterView: CLMFilterPredicate.SingleChoiceFilterDataView, private val screen: FilterScreen, private val langCode: String?, private val searchView: CLMEditText, private val list: CLMListView) :
    Architecture.CLMListView.Renderable {
    // The first row is the "all items" button; the size is fixed when the renderer is created
    override val size = typesFilterView.displayedItemList.size + 1

    override fun bindView(view: View, position: Int) {
        typesFilterView.apply {
            view.findViewById<CLMButton>(R.id.btn).also { button ->
                screen.presenter.refreshAmountButton()
                if (position == 0) {
                    screen.firstItemInListHorizontalFilter(btn = button, tempFilterForEqual = itemList, langCode = langCode, searchView = searchView)
                } else {
                    // Rows are shifted by one for the first row, so position 1 maps to
                    // displayedItemList[0].
                    screen.setButtonProperties(btn = button, filterSingleItem = displayedItemList[position - 1], onClickListener = View.OnClickListener {
                        // Walks the whole itemList, so items filtered out by the search also lose
                        // their check.
                        itemList.forEach { item ->
                            when (item) {
                                displayedItemList[position - 1] -> {
                                    item.isChecked = !item.isChecked
                                }
                                else -> item.isChecked = false
                            }
                        }
                        // When the search field is GONE or INVISIBLE, the keyboard and focus steps
                        // are skipped.
                        if (searchView.visibility == View.VISIBLE) {
                            screen.hideKeyboard()
                            searchView.clearFocus()
                        }
                        // The same renderer is reused, so its size stays as computed when it was
                        // created.
                        list.notifyDataSetChanged()
                    }, langCode = langCode)
                }
            }
        }
    }
}
