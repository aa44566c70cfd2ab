/*
 * Mutable, checkable list entry; subList nests entries of the same type, forming a tree.
 */
package com.talronor.clm.mobileapp.core.data.model

class ListItemData(
    var code: String = "", var name: String = "",
    var subList: ArrayList<ListItemData> = arrayListOf(),
    var isChecked: Boolean = false
)
