/*
 * Renders a horizontal row of filter-type buttons, with an optional extra leading button, and
 * makes each button toggle its type as the only checked one in the full item list. A click reports
 * the choice through onChoiceClick and rebuilds the range-filter list for whichever type is now
 * checked, or hides that list when none is. It then closes the keyboard if the search field is
 * showing and refreshes the button row. displayedItemList is the possibly narrowed set being
 * shown, while itemList is the full set whose checked states change.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText

class HorizontalFilterRenderable(
    private val typesFilterView: CLMFilterPredicate.MultiRangeFilterDataView,
    private val screen: OmvRewardsFilterScreen,
    private val langCode: String?,
    private val searchView: CLMEditText,
    private val rangeFiltersList: CLMListView,
    private val singleChoiceList: CLMListView
) : Architecture.CLMListView.Renderable {
    /**
     * Counts one extra slot for the leading button, so 3 displayed items give a size of 4.
     */
    override val size: Int =
        if (typesFilterView.showFirstButton) {
            typesFilterView.displayedItemList.size + 1
        } else {
            typesFilterView.displayedItemList.size
        }

    override fun bindView(view: View, position: Int) {
        val button =
            view.findViewById<CLMButton>(R.id.btn)
        // Runs on every bind, so it fires once per bound button rather than once per render.
        screen.presenter.refreshAmountButton()

        if (typesFilterView.showFirstButton && position == 0) screen.firstItemInListHorizontalFilter(
            button,
            typesFilterView.itemList,
            langCode,
            searchView
        )
        else {
            // Shifts past the leading button, so with showFirstButton set, position 1 reads
            // displayedItemList[0].
            val index = if (typesFilterView.showFirstButton) position - 1 else position

            val filterDataView: CLMFilterPredicate.FilterDataViewSingleItemInterface =
                typesFilterView.displayedItemList[index]
            screen.setButtonProperties(
                button,
                filterDataView,
                {
                    // Toggles the item equal to the clicked one and unchecks all others, so
                    // clicking a checked button leaves nothing checked.
                    typesFilterView.itemList.forEach {
                        if (it == typesFilterView.displayedItemList[index])
                            it.isChecked = !it.isChecked
                        else
                            it.isChecked = false
                    }
                    // Passes the clicked item's index in the full itemList, not its position in
                    // the displayed list.
                    typesFilterView.onChoiceClick?.invoke(
                        typesFilterView.itemList,
                        typesFilterView.itemList.indexOf(typesFilterView.displayedItemList[index])
                    )

                    // This is null when the click has just unchecked the only checked item.
                    val checkedFilter =
                        typesFilterView.itemList.find { it.isChecked }
                    if (checkedFilter != null) {
                        rangeFiltersList.render(object :
                            Architecture.CLMListView.Renderable {
                            override val size: Int = checkedFilter.rangeFilterList.size

                            override fun bindView(view: View, position: Int) {
                                // Labels appear only when the checked type has more than one range
                                // filter.
                                checkedFilter.rangeFilterList[position].showLabelText =
                                    size > 1
                                screen.logicItemTypeRangeFilter(
                                    view,
                                    checkedFilter.rangeFilterList[position],
                                    langCode
                                )
                            }
                        })
                        rangeFiltersList.notifyDataSetChanged()
                        // A checked type with no range filters hides the list instead of showing
                        // it empty.
                        rangeFiltersList.visibility =
                            if (checkedFilter.rangeFilterList.isEmpty()) View.GONE
                            else View.VISIBLE
                    } else
                        rangeFiltersList.visibility = View.GONE

                    // The keyboard is closed only when the search field is visible.
                    if(searchView.visibility == View.VISIBLE) {
                        screen.hideKeyboard()
                        searchView.clearFocus()
                    }

                    // Redraws the buttons so the changed checked states show.
                    singleChoiceList.notifyDataSetChanged()
                },
                langCode
            )
        }
    }
}
