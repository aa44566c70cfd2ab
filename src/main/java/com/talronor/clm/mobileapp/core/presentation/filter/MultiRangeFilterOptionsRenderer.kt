/*
 * Renders a multi-range filter's options as single-select buttons. A click can fill
 * rangeFiltersList with the range filters of the option that ends up checked. When the screen adds
 * a leading button at position 0, every other position shifts by one into displayedItemList. A
 * click updates isChecked across the full itemList and reports the choice through onChoiceClick.
 * It then redraws the range list, dismisses the keyboard and refreshes singleChoiceList so every
 * button shows its new state.
 */
package com.talronor.clm.mobileapp.core.presentation.filter

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText

internal class MultiRangeFilterOptionsRenderer(
    private val typesFilterView: CLMFilterPredicate.MultiRangeFilterDataView,
    private val screen: FilterScreen,
    private val langCode: String?,
    private val searchView: CLMEditText,
    private val rangeFiltersList: CLMListView,
    private val singleChoiceList: CLMListView
) : Architecture.CLMListView.Renderable {

    /**
     * Computed once at construction, so displayedItemList must already hold the current items; the
     * leading button adds a slot, e.g. 3 displayed items give size 4.
     */
    override val size = if (typesFilterView.showFirstButton) typesFilterView.displayedItemList.size +1 else typesFilterView.displayedItemList.size

    override fun bindView(view: View, position: Int) {
        val filterView = typesFilterView
        val button = view.findViewById<CLMButton>(R.id.btn)
        // Called on every bind, not only on click, so the amount button is refreshed whenever a
        // row is drawn.
        screen.presenter.refreshAmountButton()

        if (typesFilterView.showFirstButton && position == 0) {
            screen.firstItemInListHorizontalFilter(button, filterView.itemList, langCode, searchView)
        } else {
            // Maps the list position into displayedItemList: with the leading button, position 1
            // reads index 0.
            val i = if (typesFilterView.showFirstButton) position - 1 else position

            screen.setButtonProperties(button, filterView.displayedItemList[i], {
                // Toggle the clicked option and uncheck all others
                for (item in filterView.itemList) {
                    if (item == filterView.displayedItemList[i])
                        item.isChecked = !item.isChecked
                    else
                        item.isChecked = false
                }

                // i indexes displayedItemList, so the clicked option's index in itemList is passed.
                typesFilterView.onChoiceClick?.invoke(filterView.itemList, filterView.itemList.indexOf(filterView.displayedItemList[i]))

                val checkedFilter = filterView.itemList.firstOrNull { it.isChecked }

                checkedFilter?.let { choice ->
                    rangeFiltersList.render(object : Architecture.CLMListView.Renderable {
                        override val size = choice.rangeFilterList.size

                        override fun bindView(view: View, position: Int) {
                            // Here this is the inner renderer, so size counts the checked choice's
                            // range filters; labels show only for two or more, e.g. one range is
                            // drawn unlabeled.
                            choice.rangeFilterList[position].showLabelText = this.size > 1
                            screen.logicItemTypeRangeFilter(view, choice.rangeFilterList[position], langCode)
                        }
                    })
                    rangeFiltersList.notifyDataSetChanged()

                    rangeFiltersList.visibility = if (choice.rangeFilterList.isEmpty()) View.GONE else View.VISIBLE
                    Unit
                } ?: run{
                    rangeFiltersList.visibility = View.GONE
                }
                screen.hideKeyboard()
                searchView.clearFocus()
                singleChoiceList.notifyDataSetChanged()

            }, langCode)
        }
    }
}
