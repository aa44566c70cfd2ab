/*
 * Reacts to search text by storing it, narrowing displayedItemList through screen.filterItemList,
 * and re-rendering the horizontal type buttons. The binding and click logic match
 * HorizontalFilterRenderable, with one difference: a click here always hides the keyboard and
 * clears search focus. A click toggles the chosen type in the full itemList and reports it through
 * onChoiceClick. It then rebuilds or hides the range-filter list and refreshes the buttons.
 */
package com.talronor.clm.mobile.enterprise.omv.redemption

import android.view.View
import com.talronor.clm.mobile.enterprise.omv.enterprise.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText

class SearchTextListener(
    private val typesFilterView: CLMFilterPredicate.MultiRangeFilterDataView,
    private val screen: OmvRewardsFilterScreen,
    private val searchView: CLMEditText,
    private val singleChoiceList: CLMListView,
    private val langCode: String?,
    private val rangeFiltersList: CLMListView
) : Function1<String, Unit> {

    override fun invoke(searchString: String) {
        // Stores the text on the data view before the list is narrowed.
        typesFilterView.searchText = searchString

        // filterItemList receives the field's current text, not the searchString argument.
        typesFilterView.displayedItemList =
            screen.filterItemList(typesFilterView.itemList, searchView.text)

        // Each call replaces the row's renderable, so its size follows the narrowed list.
        singleChoiceList.render(object : Architecture.CLMListView.Renderable {
            // Example: with showFirstButton set and a search that leaves 2 items, the size is 3.
            override val size: Int =
                if (typesFilterView.showFirstButton) {
                    typesFilterView.displayedItemList.size + 1
                } else {
                    typesFilterView.displayedItemList.size
                }

            override fun bindView(view: View, position: Int) {
                val button =
                    view.findViewById<CLMButton>(R.id.btn)
                // Runs on every bind, once per bound button.
                screen.presenter.refreshAmountButton()

                if (typesFilterView.showFirstButton && position == 0) screen.firstItemInListHorizontalFilter(
                    button,
                    typesFilterView.itemList,
                    langCode,
                    searchView
                )
                else {
                    // Continuing the example, positions 1 and 2 map to displayedItemList indices 0
                    // and 1, and position 0 is the leading button.
                    val index = if (typesFilterView.showFirstButton) position - 1 else position
                    val filterDataView: CLMFilterPredicate.FilterDataViewSingleItemInterface =
                        typesFilterView.displayedItemList[index]
                    screen.setButtonProperties(
                        button, filterDataView,
                        {
                            // Equality match against the full list. Clicking a checked item
                            // unchecks it, and any other click makes that item the only checked
                            // one.
                            typesFilterView.itemList.forEach {
                                if (it == typesFilterView.displayedItemList[index])
                                    it.isChecked = !it.isChecked
                                else
                                    it.isChecked = false
                            }
                            // The index reported is the item's position in itemList, so it is
                            // unaffected by the search narrowing.
                            typesFilterView.onChoiceClick?.invoke(
                                typesFilterView.itemList,
                                typesFilterView.itemList.indexOf(typesFilterView.displayedItemList[index])
                            )

                            // This is null when the click left nothing checked.
                            val checkedFilter =
                                typesFilterView.itemList.find { it.isChecked }
                            if (checkedFilter != null) {
                                // This list shows the range filters of the newly checked type.
                                rangeFiltersList.render(object : Architecture.CLMListView.Renderable {
                                    override val size: Int = checkedFilter.rangeFilterList.size

                                    override fun bindView(view: View, position: Int) {
                                        // Labels are shown only when more than one range filter
                                        // exists.
                                        checkedFilter.rangeFilterList[position].showLabelText =
                                            size > 1
                                        screen.logicItemTypeRangeFilter(
                                            view, checkedFilter.rangeFilterList[position],
                                            langCode
                                        )
                                    }
                                })
                                rangeFiltersList.notifyDataSetChanged()
                                // The list is hidden when the checked type has no range filters.
                                rangeFiltersList.visibility =
                                    if (checkedFilter.rangeFilterList.isEmpty()) View.GONE
                                    else View.VISIBLE
                            } else
                                rangeFiltersList.visibility = View.GONE

                            // Unlike the unsearched row, this step runs whether or not the search
                            // field is visible.
                            screen.hideKeyboard()
                            searchView.clearFocus()

                            // Redraws the buttons so the toggled checked states show.
                            singleChoiceList.notifyDataSetChanged()
                        },
                        langCode
                    )
                }
            }
        })
    }
}
