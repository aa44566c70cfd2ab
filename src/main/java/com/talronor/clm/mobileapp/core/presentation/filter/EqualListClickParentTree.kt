package com.talronor.clm.mobileapp.core.presentation.filter

import com.talronor.clm.mobileapp.core.presentation.CLMNonScrollExpandableListView
import com.talronor.clm.mobileapp.core.presentation.adapter.ClickParentTree

/**
 * Parent of the top level of the expandable filter list: there is no level above it, so it only
 * opens and closes the top-level groups. While the list is first laid out, a group is opened only
 * if it is one of checkedGroups, the top-level entries found checked when the adapter was built.
 */
internal class EqualListClickParentTree(private val listView: CLMNonScrollExpandableListView, private val checkedGroups: List<Int>) : ClickParentTree {
    override var isInit: Boolean = false

    override fun collapseGroup(position: Int) {
        listView.collapseGroup(position)
    }

    override fun expandGroup(position: Int) {
        if (position in checkedGroups) listView.expandGroup(position)
    }

    override fun selectedAllInChildren(code: String, isChecked: Boolean) {}

    override fun selectedChildren() {}
}
