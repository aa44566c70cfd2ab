package com.talronor.clm.mobile.enterprise.omv.redemption

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText

/**
 * Row 0 is the "all items" button; each later row toggles displayedItemList[position - 1] on its
 * own, so several items can be checked at once.
 */
class MultiChoiceFilterRenderer(private val typesFilterView: CLMFilterPredicate.MultiChoiceFilterDataViewInterface, private val screen: OmvRewardsFilterScreen, private val langCode: String?, private val searchView: CLMEditText, private val list: CLMListView) : Architecture.CLMListView.Renderable {
    // The size is fixed when the renderer is created, so a new search needs a new renderer
    override val size = typesFilterView.displayedItemList.size + 1

    override fun bindView(view: View, position: Int) {
        val button = view.findViewById<CLMButton>(R.id.btn)
        screen.presenter.refreshAmountButton()
        if (position == 0) {
            screen.firstItemInListHorizontalFilter(btn = button, tempFilterForEqual = typesFilterView.itemList, langCode = langCode, searchView = searchView)
        } else {
            val item = typesFilterView.displayedItemList[position - 1]
            screen.setButtonProperties(btn = button, filterSingleItem = item, onClickListener = View.OnClickListener {
                item.isChecked = !item.isChecked
                if (searchView.visibility == View.VISIBLE) {
                    screen.hideKeyboard()
                    searchView.clearFocus()
                }
                list.notifyDataSetChanged()
            }, langCode = langCode)
        }
    }
}
