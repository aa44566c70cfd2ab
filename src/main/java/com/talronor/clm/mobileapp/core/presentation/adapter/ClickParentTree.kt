package com.talronor.clm.mobileapp.core.presentation.adapter

/**
 * How a nested level of the expandable filter list reports to the level above it.
 */
interface ClickParentTree {
    /**
     * False until the first layout pass of the groups has ended.
     */
    var isInit: Boolean

    fun collapseGroup(position: Int)

    fun expandGroup(position: Int)

    fun selectedAllInChildren(code: String, isChecked: Boolean)

    fun selectedChildren()
}
