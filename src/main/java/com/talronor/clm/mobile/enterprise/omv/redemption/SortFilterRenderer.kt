package com.talronor.clm.mobile.enterprise.omv.redemption

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMButton

/**
 * One button per sort option. Tapping an option checks it and unchecks the others, so one sort
 * stays chosen, as after a reset.
 */
class SortFilterRenderer(private val sortDataView: CLMFilterPredicate.SortDataView, private val screen: OmvRewardsFilterScreen, private val langCode: String?, private val list: CLMListView) : Architecture.CLMListView.Renderable {
    override val size = sortDataView.optionTabs.size

    override fun bindView(view: View, position: Int) {
        screen.setButtonProperties(btn = view.findViewById<CLMButton>(R.id.btn), filterSingleItem = sortDataView.optionTabs[position], onClickListener = View.OnClickListener {
            sortDataView.optionTabs.forEachIndexed { index, item -> item.isChecked = index == position }
            screen.presenter.refreshAmountButton()
            list.notifyDataSetChanged()
        }, langCode = langCode)
    }
}
